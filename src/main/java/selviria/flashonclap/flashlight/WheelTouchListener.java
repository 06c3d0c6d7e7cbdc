/*
 * On every touch event on the wheel, releases the steady-torch camera and marks touch mode active.
 * If the flash is enabled, it then starts the blinker on a new thread.
 */
package selviria.flashonclap.flashlight;

import android.view.MotionEvent;
import android.view.View;

// -----------------------------
// on and off the flash code here
// -----------------------------
class WheelTouchListener implements View.OnTouchListener {
	WheelTouchListener(final Toggleactivity enclosing) {
		owner = enclosing;
	}

	final Toggleactivity owner;

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		//FLASHLIGHT CODE
		if (owner.flashCamera != null){
			owner.flashCamera.release();
			owner.flashCamera = null;
		}

		owner.touchActive = true;

		if(owner.flashEnabled) {
			owner.blinkThread = new Thread(owner.blinker);
			owner.blinkThread.start();
		}

		// Returning false passes the event on to the wheel's own handling.
		return false;
	}
}
