package selviria.flashonclap.flashlight;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;

/**
 * This class implements runnable to be used as a separate thread during the camera torch on/off.
 */
public class TorchController implements Runnable {
	
    private static TorchController instance = null;

    Camera cam;
    public volatile boolean stopRequested = false;
    public volatile boolean running = false;
    public volatile int onDurationMs = 10; //Pause that the torch stays on
    public volatile int offDurationMs = 500; //Pause that the torch stays off
    public volatile String errorMessage = "";
    public volatile Toggleactivity toggleActivity;
    
    protected TorchController() {
        //Protects this class from being instantiated. 
    }

    public static TorchController getInstance() {
        if (instance == null) {
            instance = new TorchController();
        }
        return instance;
    }

    @SuppressWarnings("deprecation")
	public void run() {
		
        // A call made while a loop is running returns at once without touching the camera. The flag
        // is checked and set in one step, so of several threads started together only one goes on.
        boolean idle;
        synchronized (this) {
            idle = !this.running;
            if (idle) this.running = true;
        }
        if (idle) {
        	
            this.stopRequested = false; //On start, make sure we don't stop.
            try {
                this.cam = Camera.open(); //Always back-camera
            } catch (RuntimeException e) {
                this.running = false; //Another app holds the camera: nothing to release, a later start may try again.
                this.errorMessage = "Error opening the camera. Another app may be using it.";
                return;
            }
            // Both parameter sets are built once up front, so each cycle only swaps them instead
            // of querying the camera again.
            Parameters pOn = this.cam.getParameters(); //Object describing torch on parameters
            Parameters pOff = this.cam.getParameters(); //Object describing torch off parameters
            pOn.setFlashMode(Parameters.FLASH_MODE_TORCH); //Torch mode
            pOff.setFlashMode(Parameters.FLASH_MODE_OFF); //Torch off, but camera acquired and ready for next on command
            
			// One cycle lasts onDurationMs plus offDurationMs. With the defaults that is 10 + 500
			// = 510 ms. A changed duration takes effect at the next sleep.
			while (!this.stopRequested) {
                // An interrupt only cuts the current pause short; the loop keeps going until
                // stopRequested is set.
                try {
					this.cam.setParameters(pOn); //Turning torch on...
                    Thread.sleep(this.onDurationMs); //Pause
                    this.cam.setParameters(pOff); //Turning torch off but camera remains acquired
                    Thread.sleep(this.offDurationMs); //Pause
                } catch (InterruptedException e) {
                } catch (RuntimeException e) {
                    this.stopRequested = true; //When exception occurs, exit.
                    this.errorMessage = "Error setting camera flash status. Your device may be unsupported.";
                }
            }
			
            this.cam.release(); //When we exit, release the camera.
            this.running = false;
            this.stopRequested = false;
            // toggleActivity must be set before the loop ends. Its flashTask runs on that handler
            // after the camera is released.
            this.toggleActivity.handler.post(this.toggleActivity.flashTask);
        }
    }
}
