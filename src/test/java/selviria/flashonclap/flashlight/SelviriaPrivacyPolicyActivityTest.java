/*
 * Follows the main screen's privacy button to SelviriaPrivacyPolicyActivity, built from the very
 * intent that was started. It checks that the page comes from the app's assets and that the asset
 * exists, that a load error shows its text as a toast, that the progress dialog closes when the
 * page finishes, and that back finishes the screen.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.InputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SelviriaPrivacyPolicyActivityTest {

	@Test
	public void showsThePolicyPageUntilBack() throws Exception {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		main.findViewById(R.id.imageView2).performClick();
		Intent intent = shadowOf(main).getNextStartedActivity();
		SelviriaPrivacyPolicyActivity privacy = Robolectric.buildActivity(SelviriaPrivacyPolicyActivity.class, intent).setup().get();

		WebView webView = (WebView) privacy.findViewById(R.id.webView1);
		String url = shadowOf(webView).getLastLoadedUrl();
		assertEquals("file:///android_asset/privacy_policy.html", url);
		InputStream page = privacy.getAssets().open("privacy_policy.html");
		// read returns -1 on an empty stream, so a positive first byte shows that the page has
		// content.
		assertTrue(page.read() > 0);
		page.close();
		assertTrue(privacy.progressDialog.isShowing());

		WebViewClient client = shadowOf(webView).getWebViewClient();
		client.onReceivedError(webView, WebViewClient.ERROR_HOST_LOOKUP, "net::ERR_NAME_NOT_RESOLVED", url);
		assertEquals("net::ERR_NAME_NOT_RESOLVED", ShadowToast.getTextOfLatestToast());
		client.onPageFinished(webView, url);
		// The dialog stays up from onCreate until the client hears that the page has finished.
		assertFalse(privacy.progressDialog.isShowing());

		privacy.findViewById(R.id.back).performClick();
		assertTrue(privacy.isFinishing());
	}
}
