/*
 * Adds a red and a blue frame of 300 each, sets the looping animation as the image background,
 * starts it, and shows the stop button.
 */
package selviria.flashonclap.flashlight;

import android.view.View;

class TwoblinkStartListener implements View.OnClickListener
{
	TwoblinkStartListener(final Twoblink enclosing)
	{
	    owner = enclosing;
	}

	final Twoblink owner;

	@Override
	public void onClick(View v)
	{

		// Frames add to the shared animation on every click, so after two starts it cycles four
		// frames.
		owner.blinkAnimation.addFrame(owner.getResources().getDrawable(R.drawable.red), 300);
		owner.blinkAnimation.addFrame(owner.getResources().getDrawable(R.drawable.blue), 300);
		owner.blinkAnimation.setOneShot(false);
		owner.blinkImage.setBackgroundDrawable(owner.blinkAnimation);
		owner.blinkAnimation.start();
		owner.startButton.setVisibility(View.GONE);
		owner.stopButton.setVisibility(View.VISIBLE);
	}
}
