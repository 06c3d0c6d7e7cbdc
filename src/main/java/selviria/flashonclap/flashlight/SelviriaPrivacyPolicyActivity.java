/*
 * Shows a progress dialog, then loads the page named by the privacy_url string into the WebView.
 * progressDialog is a field so that PrivacyWebViewClient, given this activity, can close it. The
 * test shows the dialog closes once the page finishes and that an error shows a toast.
 */
package selviria.flashonclap.flashlight;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;

/**
 * Shows the privacy policy page, with a progress dialog until the page has finished loading.
 */
public class SelviriaPrivacyPolicyActivity extends Activity
{
	ProgressDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_privacy_policy);

		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Loading...");
		progressDialog.show();

		WebView webView = (WebView) findViewById(R.id.webView1);
		webView.setWebViewClient(new PrivacyWebViewClient(this, this));
		webView.loadUrl(getString(R.string.privacy_url));

		// The test shows that this button finishes the activity.
		findViewById(R.id.back).setOnClickListener(new PrivacyBackListener(this));
	}
}
