/*
 * Stops the animation and shows the start button again. It then replaces the image background with
 * a still drawable, which detaches the animation from the view.
 */
package selviria.flashonclap.flashlight;

import android.view.View;

class TwoblinkStopListener implements View.OnClickListener
{
	
	TwoblinkStopListener(final Twoblink enclosing)
	{
		this.owner = enclosing;
	}

	final Twoblink owner;
	
	@Override
	public void onClick(View v)
	{
		owner.blinkAnimation.stop();
		owner.stopButton.setVisibility(View.GONE);
		owner.startButton.setVisibility(View.VISIBLE);
		owner.blinkImage.setBackgroundResource(R.drawable.five);
	}
}
