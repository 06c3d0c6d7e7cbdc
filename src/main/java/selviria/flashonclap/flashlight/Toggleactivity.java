/*
 * Runs a torch screen. On and off buttons switch the camera flash to steady torch mode, and a
 * wheel picks a level from 1 to 28 that is shown as text. Once the wheel has been touched, the
 * level also sets the blink period of the shared TorchController. The package-level fields are
 * shared with the button and wheel listeners, which swap the buttons, hold or release flashCamera
 * and set the two flags. The off button and a back press stop the blinker through stopRequested.
 */
package selviria.flashonclap.flashlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import it.sephiroth.android.wheel.view.Wheel;

@SuppressWarnings({ "unused", "unchecked", "rawtypes" })
public class Toggleactivity extends Activity implements Wheel.OnScrollListener
{
	// Loaded in onCreate and shown on a back press only once it has loaded.
	private InterstitialAd interstitialAd;

    // Used only by onCreate to check that a camera can be opened.
    Camera testCamera;
    TextView statusText;
    // touchActive turns true on the first wheel touch, and nothing in this class sets it back to
    // false. flashEnabled follows the on and off buttons.
    boolean touchActive = false,flashEnabled = false;
    ImageButton onButton, offButton;

	// The shared TorchController instance: this screen registers itself on it and writes its
	// durations and stopRequested.
	TorchController blinker;

	Thread blinkThread;

	Wheel wheel;

    // Camera used for the steady torch; null while none is held.
    Camera flashCamera;
    CameraHolder cameraHolder = new CameraHolder();
    // Together with flashCamera, a non-null value here lets the flash methods act. It is not
    // cleared on release, so flashCamera's null check is what stops them afterwards.
    Camera.Parameters cameraParameters;
    
    //FLASHLIGHT CODE
    final void openCamera(){
    	// Opens the camera only when none is held, so repeated calls keep one instance. If
    	// Camera.open throws, flashCamera stays null and the flash methods do nothing.
    	if (flashCamera == null){
    		try{
    			flashCamera = Camera.open();
    			cameraParameters = flashCamera.getParameters();
    		}catch (RuntimeException e){
        		Log.e("Camera Error", e.getMessage());
        	}
    	}
    }
    
	// Needs an open camera and cached parameters, otherwise does nothing. openCamera is then a
	// no-op, and turnOffFlash first resets the mode to off and stops the preview. The torch mode
	// is then set on freshly read parameters and the preview started. Exceptions are swallowed.
	final void turnOnFlash(){
		try{
			if (flashCamera != null && cameraParameters != null){
				openCamera();
				turnOffFlash();
				cameraParameters = flashCamera.getParameters();
				cameraParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_TORCH);
				flashCamera.setParameters(cameraParameters);
				flashCamera.startPreview();
			}
		}catch (Exception e){}
	}
	
	// Sets the flash mode to off and stops the preview but keeps the camera open, so callers
	// release it themselves. Exceptions are swallowed.
	final void turnOffFlash(){
		try{
			if (flashCamera != null && cameraParameters != null){
				cameraParameters = flashCamera.getParameters();
				cameraParameters.setFlashMode(android.hardware.Camera.Parameters.FLASH_MODE_OFF);
				flashCamera.setParameters(cameraParameters);
				flashCamera.stopPreview();
			}
		}catch (Exception e){}
	}

	// The no-argument Handler binds to the looper of the thread that creates the activity.
	public final Handler handler = new Handler();
	public final Runnable flashTask = new ToggleIdleTask(this);
	
	@Override
	public void onScrollStarted(Wheel wheel, float oldValue, int oldAngle) {}

	// Maps the wheel angle to a label in 12-degree bands: 0 to 168 gives 15 to 28, and 0 down to
	// -168 gives 14 down to 1. For example, an angle of 50 shows 19. Every check runs, so angle 0
	// matches two bands and ends showing 14. Angles beyond ±168 leave the text unchanged, and the
	// ±132 to 144 bands are 13 degrees wide.
	@Override
	public void onScroll(Wheel wheel, float value, int angle) 
	{
		if (angle >= 0 && angle <= 11){
				statusText.setText("15");
		}
		if (angle >= 12 && angle <= 23){
				statusText.setText("16");
		}
		if (angle >= 24 && angle <= 35){
				statusText.setText("17");
		}
		if (angle >= 36 && angle <= 47){
				statusText.setText("18");
		}	
		if (angle >= 48 && angle <= 59){
				statusText.setText("19");
		}	
		if (angle >= 60 && angle <= 71){
				statusText.setText("20");
		}	
		if (angle >= 72 && angle <= 83){
				statusText.setText("21");
		}
		if (angle >= 84 && angle <= 95){
				statusText.setText("22");
		}
		if (angle >= 96 && angle <= 107){
				statusText.setText("23");
		}
		if (angle >= 108 && angle <= 119){
				statusText.setText("24");
		}
		if (angle >= 120 && angle <= 131){
				statusText.setText("25");
		}
		if (angle >= 132 && angle <= 144){
				statusText.setText("26");
		}
		if (angle >= 145 && angle <= 156){
				statusText.setText("27");
		}	
		if (angle >= 157 && angle <= 168){
				statusText.setText("28");
		}
		if (angle <= 0 && angle >=-11){
				statusText.setText("14");
		}
		if (angle <= -12 && angle >=-23){
				statusText.setText("13");
		}
		if (angle <= -24 && angle >=-35){
				statusText.setText("12");
		}
		if (angle <= -36 && angle >=-47){
				statusText.setText("11");
		}
		if (angle <= -48 && angle >=-59){
				statusText.setText("10");
		}
		if (angle <= -60 && angle >=-71){
				statusText.setText("9");
		}
		if (angle <= -72 && angle >=-83){
				statusText.setText("8");
		}
		if (angle <= -84 && angle >=-95){
				statusText.setText("7");
		}
		if (angle <= -96 && angle >=-107){
				statusText.setText("6");
		}
		if (angle <= -108 && angle >=-119){
				statusText.setText("5");
		}
		if (angle <= -120 && angle >=-131){
				statusText.setText("4");
		}
		if (angle <= -132 && angle >=-144){
				statusText.setText("3");
		}	
		if (angle <= -145 && angle >=-156){
				statusText.setText("2");
		}
		if (angle <= -157 && angle >=-168){
				statusText.setText("1");
		}
	}
	
	@Override
	public void onScrollFinished(Wheel wheel, float value, int angle)
	{
	    // Blink timing is set only once the wheel has been touched; before that the wheel changes
	    // only the label. On and off times are equal and equal 281 minus ten times the label:
	    // label 15 gives 131, label 28 gives 1, and label 1 gives 271. As in onScroll, angle 0
	    // passes through 131 and ends at 141.
	    if(touchActive) {
	        if (angle >= 0 && angle <= 11){
				blinker.onDurationMs = 131;
				blinker.offDurationMs = 131;
	  		}
	    	if (angle >= 12 && angle <= 23){
					blinker.onDurationMs = 121;
					blinker.offDurationMs = 121;
			}
	    	if (angle >= 24 && angle <= 35){
				blinker.onDurationMs = 111;
				blinker.offDurationMs = 111;
		    }
	    	if (angle >= 36 && angle <= 47){
					blinker.onDurationMs = 101;
					blinker.offDurationMs = 101;
			}	
	    	if (angle >= 48 && angle <= 59){
					blinker.onDurationMs = 91;
					blinker.offDurationMs = 91;
			}	
	    	if (angle >= 60 && angle <= 71){
				blinker.onDurationMs = 81;
				blinker.offDurationMs = 81;
			}	
	    	if (angle >= 72 && angle <= 83){
					blinker.onDurationMs = 71;
					blinker.offDurationMs = 71;
			}
		    if (angle >= 84 && angle <= 95){
					blinker.onDurationMs = 61;
					blinker.offDurationMs = 61;
			}
		    if (angle >= 96 && angle <= 107){
				blinker.onDurationMs = 51;
				blinker.offDurationMs = 51;
			}
		    if (angle >= 108 && angle <= 119){
				blinker.onDurationMs = 41;
				blinker.offDurationMs = 41;
			}
		    if (angle >= 120 && angle <= 131){
					blinker.onDurationMs = 31;
					blinker.offDurationMs = 31;
			}
			if (angle >= 132 && angle <= 144){
					blinker.onDurationMs = 21;
					blinker.offDurationMs = 21;
			}
			if (angle >= 145 && angle <= 156){
					blinker.onDurationMs = 11;
					blinker.offDurationMs = 11;
			}	
			if (angle >= 157 && angle <= 168){
					blinker.onDurationMs = 1;
					blinker.offDurationMs = 1;
			}
			if (angle <= 0 && angle >=-11){
					blinker.onDurationMs = 141;
					blinker.offDurationMs = 141;
			}
			if (angle <= -12 && angle >=-23){
					blinker.onDurationMs = 151;
					blinker.offDurationMs = 151;
			}
			if (angle <= -24 && angle >=-35){
					blinker.onDurationMs = 161;
					blinker.offDurationMs = 161;
			}
			if (angle <= -36 && angle >=-47){
					blinker.onDurationMs = 171;
					blinker.offDurationMs = 171;
			}
			if (angle <= -48 && angle >=-59){
					blinker.onDurationMs = 181;
					blinker.offDurationMs = 181;
			}
			if (angle <= -60 && angle >=-71){
					blinker.onDurationMs = 191;
					blinker.offDurationMs = 191;
			}
			if (angle <= -72 && angle >=-83){
					blinker.onDurationMs = 201;
					blinker.offDurationMs = 201;
			}
			if (angle <= -84 && angle >=-95){
					blinker.onDurationMs = 211;
					blinker.offDurationMs = 211;
			}
			if (angle <= -96 && angle >=-107){
					blinker.onDurationMs = 221;
					blinker.offDurationMs = 221;
			}
			if (angle <= -108 && angle >=-119){
					blinker.onDurationMs = 231;
					blinker.offDurationMs = 231;
			}
			if (angle <= -120 && angle >=-131){
					blinker.onDurationMs = 241;
					blinker.offDurationMs = 241;
			}
			if (angle <= -132 && angle >=-144){
					blinker.onDurationMs = 251;
					blinker.offDurationMs = 251;
			}	
			if (angle <= -145 && angle >=-156){
					blinker.onDurationMs = 261;
					blinker.offDurationMs = 261;
			}
			if (angle <= -157 && angle >=-168){
					blinker.onDurationMs = 271;
					blinker.offDurationMs = 271;
			}
	    }
	}
	
	@Override
	public void onBackPressed() 
	{
        // The torch is switched off, its camera released and the blinker told to stop before the
        // activity leaves.
        turnOffFlash();
		if (flashCamera != null){
			flashCamera.release();
			flashCamera = null;
		}
		// blinker is assigned in onCreate before the camera probe can return early, so it is set
		// here even when no camera was found.
		blinker.stopRequested = true;  
		  
	     // interstitialAd stays null if its setup threw in onCreate. The catch absorbs the
	     // resulting exception, so the back press still completes.
	     try
	     {
	    	if (interstitialAd.isLoaded())
	    	{
	    		interstitialAd.show();
	    	}
	     }
	     	catch (Exception e){}
	    	 
	        super.onBackPressed();

	}
	
	@SuppressLint("ClickableViewAccessibility")
    @Override
	protected void onCreate(Bundle savedInstanceState) 
    {
		super.onCreate(savedInstanceState);
    	
    	// Keeps the display on while this window is visible.
    	getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    	
		setContentView(R.layout.activity_toggleactivity);
        
		// Ad failures are swallowed so the rest of the screen is still built.
		try
		{
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView mAdView = (AdView)findViewById(R.id.adView);
			mAdView.loadAd(adRequest);
		} 
		catch (Exception e) {}
		
		try
		{
			interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId(getString(R.string.clap_full));
	        
	        AdRequest adRequest = new AdRequest.Builder().build();
	        interstitialAd.loadAd(adRequest);
		}
		catch (Exception e) {}
			
		onButton = (ImageButton) findViewById(R.id.btnon);
			
		offButton = (ImageButton) findViewById(R.id.btnoff);

		wheel = (Wheel) findViewById(R.id.wheel);

		statusText = (TextView) findViewById(R.id.textView1);
        
		// Registered before the camera probe, so the label still follows the wheel when onCreate
		// returns early.
		wheel.setOnScrollListener(this);

		blinker = TorchController.getInstance();

		// Points the shared controller at this instance, replacing any screen it referred to
		// before.
		blinker.toggleActivity = this;

		// The probe runs only while the blinker is not running. It opens and releases a camera,
		// and if that fails it returns before the button and wheel-touch listeners are attached,
		// leaving those controls without handlers.
		if(!blinker.running) {
			try {
				testCamera = Camera.open();
				if(testCamera == null) {
					// no camera
					return;
				}
				testCamera.release();
			} catch(final RuntimeException e) {
				// Camera.open() will throw an exception if there is no camera
				return;
			}
		}

		onButton.setOnClickListener(new ToggleOnClickListener(this));

		offButton.setOnClickListener(new ToggleOffClickListener(this));

		wheel.setOnTouchListener(new WheelTouchListener(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
}
