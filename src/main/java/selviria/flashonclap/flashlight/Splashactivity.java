/*
 * Shows a splash screen, starts loading an interstitial ad, and after a fixed delay runs a launch
 * task that is given this activity. Pressing back cancels that pending task.
 */
package selviria.flashonclap.flashlight;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.WindowManager;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class Splashactivity extends Activity {
	InterstitialAd interstitialAd;
	Handler handler;
	Runnable launchRunnable;
	@Override
    public void onBackPressed() {
		// Removing the pending task stops it from running after the user has left the splash.
		try{
		handler.removeCallbacks(launchRunnable);
		}catch(Exception e){
			
		}
        super.onBackPressed();
    }
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_splashactivity);
		// Ad setup errors are ignored so that the launch timer below is still scheduled.
		try {
			interstitialAd = new InterstitialAd(this);

			interstitialAd.setAdUnitId(getString(R.string.clap_full));
			AdRequest adRequest = new AdRequest.Builder().build();
			interstitialAd.loadAd(adRequest);
			
		} catch (Exception ignored) {
		}
		handler=new Handler();
	
		launchRunnable=new SplashLaunchTask(this);
		
		// The launch task runs on the main thread 5000 ms after creation unless back was pressed
		// first.
		handler.postDelayed(launchRunnable, 5000);

	}



}
