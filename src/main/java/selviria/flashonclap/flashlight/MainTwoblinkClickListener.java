/*
 * Releases any camera the main activity holds and stops noise monitoring, then opens the two-color
 * blink screen.
 */
package selviria.flashonclap.flashlight;

import android.content.Intent;
import android.view.View;

class MainTwoblinkClickListener implements View.OnClickListener
{
	MainTwoblinkClickListener(MainActivity enclosing)
	{
		owner = enclosing;
	}

	final MainActivity owner;
	
	public void onClick(View v) 
	{
		if (owner.camera != null)
		{
			owner.camera.release();
			owner.camera = null;
		}
		
		owner.stopNoiseMonitoring();

		Intent i = new Intent(owner.getApplicationContext(), Twoblink.class);
		owner.startActivity(i);

	}
}
