/*
 * Starts MainActivity from the splash screen, shows the interstitial ad if it has loaded, and
 * finishes the splash activity so the back button does not return to it.
 */
package selviria.flashonclap.flashlight;

import android.content.Intent;

class SplashLaunchTask implements Runnable {
    final Splashactivity activity;

    SplashLaunchTask(
            final Splashactivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        final Intent mainIntent = new Intent(this.activity,
                MainActivity.class);
        this.activity.startActivity(mainIntent);
     

        try{
        	
           if(this.activity.interstitialAd.isLoaded())
                this.activity.interstitialAd.show();  
         
      }catch(Exception e){}
      
      


        this.activity.finish();
    }
}
