/*
 * Handles the privacy page's web view callbacks. A finished load dismisses the owner's progress
 * dialog, and a load error shows its description as a short toast on the host activity.
 */
package selviria.flashonclap.flashlight;

import android.app.Activity;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

class PrivacyWebViewClient extends WebViewClient
{
	PrivacyWebViewClient(SelviriaPrivacyPolicyActivity enclosing, Activity activity)
	{
		this.owner = enclosing;
		this.hostActivity = activity;
	}

    final SelviriaPrivacyPolicyActivity owner;

    private final Activity hostActivity;
    
    public void onPageFinished(WebView view, String url) 
    {
    	owner.progressDialog.dismiss();
    	super.onPageFinished(view, url);
    }

    
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) 
    {	
		Toast.makeText(hostActivity, description, Toast.LENGTH_SHORT).show();
    }
}
