package selviria.flashonclap.flashlight;

import android.view.View;

//----------------
// OFF Button
//----------------
class ToggleOffClickListener implements View.OnClickListener
{
	ToggleOffClickListener(final Toggleactivity enclosing) {
		owner = enclosing;
	}

	final Toggleactivity owner;

	@Override
	public void onClick(View v)
	{
		owner.onButton.setVisibility(View.VISIBLE);

		owner.offButton.setVisibility(View.GONE);
		owner.turnOffFlash();

		owner.flashEnabled = false;

		// While the blinker is in use, stopping is left to its flag instead of releasing the
		// camera here.
		if(owner.touchActive)  {
			// Message to blinker thread to turn off the flash
			owner.blinker.stopRequested = true;
		}
		else {
			// Brute force turn off the flash (or release the camera)
			owner.turnOffFlash();
			//FLASHLIGHT CODE
			if (owner.flashCamera != null){
				// Clearing the field lets the next openCamera open a fresh handle.
				owner.flashCamera.release();
				owner.flashCamera = null;
			}
		}
	}
}
