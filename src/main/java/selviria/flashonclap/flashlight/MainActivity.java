/*
 * Drives a flashlight screen that switches the camera torch and polls a sound meter through a
 * handler. The legacy Camera API is opened lazily into the camera field, and the flash methods act
 * only once both the camera and its cached parameters are set. Noise polling starts in onResume
 * and is cancelled in onPause, onStop and onDestroy, with the monitoring flag keeping onResume
 * from starting it twice. Clicks are handed to separate listener objects that receive this
 * activity and use its package-visible fields.
 */
package selviria.flashonclap.flashlight;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class MainActivity extends Activity {
	Camera camera;
	private boolean hasFlash;
	boolean torchOn = false;
	ImageButton toggleButton,blinkButton,colorButton;	
	private PowerManager.WakeLock wakeLock;
	ImageView lightImage;
	Handler handler = new Handler();
	int flashLevel;
	Camera.Parameters cameraParameters;
	SoundMeter noiseMonitor;
	boolean blinking=false;
	/**
	 * Set by onResume before polling starts and cleared by stopNoiseMonitoring, so a resume after
	 * a stop restarts polling while a resume without a stop does not start a second chain.
	 */
	private boolean monitoring=false;
	
	private Runnable startMonitoringRunnable=new MainDelayedRunnable(this);
	
	Runnable monitorRunnable;
	
	
	
	/**
	 * Called on every resume, so the level always restarts at 11 when the screen comes back.
	 */
	private void resetFlashLevel(){
		flashLevel=11;
		
	}
	
	
	final void startNoiseMonitoring(){
		// Recording is started before the check is posted, so the order is always recording first,
		// then polling.
		noiseMonitor.startRecording();
		// first noise check runs after a short delay
		handler.postDelayed(monitorRunnable,300);
		
	}
	
	final void stopNoiseMonitoring(){
		Log.i("Noise","==== Stop Noise Monitoring===");
		try{
			// Both the pending delayed start and the polling runnable are removed, so no check
			// fires after recording stops; if any step throws, the exception is swallowed and
			// monitoring keeps its old value.
			handler.removeCallbacks(startMonitoringRunnable);
			handler.removeCallbacks(monitorRunnable);
			noiseMonitor.stopRecording();
			monitoring=false;
			
		}catch(Exception e){
			
		}
		
	}
	
	
	
	
	final void openCamera(){
		// Opens the camera at most once; on failure camera stays null and the error is logged, so
		// the flash methods silently do nothing.
		if (camera == null) {
			try {
				camera = Camera.open();
				cameraParameters=camera.getParameters();
				
				
			} catch (RuntimeException e) {
				Log.e("Camera Error", e.getMessage());
			}
		}
	}
	
	
	
	final void turnOnFlash() {
	
		// Does nothing unless a camera is already open and its parameters cached.
		if (camera != null && cameraParameters!=null) {
			openCamera();
			// Switching off first and re-reading the parameters makes each call start from the
			// camera's current settings before torch mode is applied and the preview started.
			turnOffFlash();
		
			cameraParameters=camera.getParameters();
			cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			camera.setParameters(cameraParameters);
			camera.startPreview();
		}
	}
	



	final void turnOffFlash() {
		
		// Stopping the preview after setting the flash mode to off turns the torch off fully.
		if (camera != null && cameraParameters!=null) {
			cameraParameters=camera.getParameters();
			cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camera.setParameters(cameraParameters);
			camera.stopPreview();
			

		}
	}

	@SuppressLint("NewApi")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_main);
		PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
		try {
			AdRequest adRequest = new AdRequest.Builder().build();
			AdView adView = (AdView) this.findViewById(R.id.adView);
			adView.loadAd(adRequest);
		} catch (Exception e) {
			
		}

		ImageView privacyImage=(ImageView)findViewById(R.id.imageView2);
	
		privacyImage.setOnClickListener(new MainPrivacyClickListener(this));

		wakeLock = powerManager.newWakeLock(
				PowerManager.FULL_WAKE_LOCK, "");
	

		blinkButton = (ImageButton) findViewById(R.id.btnblinktwo);
		
		toggleButton = (ImageButton) findViewById(R.id.toggle);
		
		colorButton = (ImageButton) findViewById(R.id.btncolor);
		
		lightImage = (ImageView) findViewById(R.id.imageView1);
		
		noiseMonitor = new SoundMeter();
		
		AnimationDrawable lightAnim=new AnimationDrawable();
		lightAnim.addFrame(getResources().getDrawable(R.drawable.c1), 400);
		lightAnim.addFrame(getResources().getDrawable(R.drawable.c2), 400);
		lightAnim.setOneShot(false);
		
	

		hasFlash = getApplicationContext().getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

		// Without a flash, the dialog is shown and onCreate returns before any button listener or
		// monitorRunnable is set up.
		if (!hasFlash) {
			AlertDialog.Builder builder=new AlertDialog.Builder(this,AlertDialog.THEME_HOLO_LIGHT);
			builder.setMessage("Sorry, your device doesn't support flash light!");
			builder.setPositiveButton("OK",new MainExitClickListener(this));
			builder.show();
			
			return;
		}else{
		lightImage.setBackgroundDrawable(lightAnim);
		lightAnim.start();
		}
		
		blinkButton.setOnClickListener(new MainTwoblinkClickListener(this));
		colorButton.setOnClickListener(new MainColorClickListener(this));
		toggleButton.setOnClickListener(new MainToggleClickListener(this));
		
		monitorRunnable=new NoiseMonitorRunnable(this);
		
	}

	@Override
	protected void onStart() {
		super.onStart();
		
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		
		// Releasing and nulling the camera lets a later openCamera call open it again.
		if (camera != null) {
			camera.release();
			camera = null;
		}
		
		stopNoiseMonitoring();
		
		
	}


	@Override
	public void onPause() {
		super.onPause();

		try{
		turnOffFlash();
		
		stopNoiseMonitoring();
		}catch(Exception e){
			
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		resetFlashLevel();
		
		if(!monitoring){
			monitoring=true;
		startNoiseMonitoring();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		try {
			
			// The camera is released on every stop, so after returning it must be reopened before
			// the torch methods have any effect.
			if(camera!=null){
			camera.release();
			camera=null;
			}
			stopNoiseMonitoring();
			
		} catch (Exception e) {
			

		}
	}

	

}
