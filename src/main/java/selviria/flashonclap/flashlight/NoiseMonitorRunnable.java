/*
 * Polls the owner's noise amplitude and toggles the flash whenever it exceeds flashLevel. It then
 * reposts the owner's monitorRunnable on the handler after 300 ms, which keeps the polling going.
 */
package selviria.flashonclap.flashlight;

class NoiseMonitorRunnable implements Runnable {
	final MainActivity owner;

	NoiseMonitorRunnable(MainActivity activity) {
		this.owner = activity;
	}

	@Override
	 public void run() {

          double amplitude = this.owner.noiseMonitor.getAmplitude();
          if (!this.owner.torchOn && amplitude > this.owner.flashLevel) {
          	try{
            this.owner.openCamera();
          this.owner.turnOnFlash();
          		}
          	catch(Exception e){
          		
          	}
          
              this.owner.torchOn = true;
          } else if (this.owner.torchOn && amplitude > this.owner.flashLevel) {
             
              // A loud sound while the torch is lit turns the flash off and releases the camera;
              // the next turn-on calls openCamera again.
              this.owner.turnOffFlash();
              if (this.owner.camera != null) {
  				this.owner.camera.release();
  				this.owner.camera = null;
  			}	
       
              this.owner.torchOn = false;
          }

          this.owner.handler.postDelayed(this.owner.monitorRunnable, 300);
      }
  }
