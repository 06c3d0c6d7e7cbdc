/*
 * Shows the off button and marks the flash enabled. It opens the camera before turning on the
 * torch, because turnOnFlash does nothing without an open camera.
 */
package selviria.flashonclap.flashlight;

import android.view.View;

class ToggleOnClickListener implements View.OnClickListener
{
	ToggleOnClickListener(final Toggleactivity enclosing) {
		owner = enclosing;
	}

	final Toggleactivity owner;

	@Override
	public void onClick(View v)
	{
		owner.onButton.setVisibility(View.GONE);
		owner.offButton.setVisibility(View.VISIBLE);

		owner.flashEnabled = true;

		owner.openCamera(); //FLASHLIGHT CODE
		owner.turnOnFlash();
	}
}
