/*
 * Releases the main activity's camera, if held, and stops noise monitoring before opening the
 * color screen, so the camera is not held while that screen runs.
 */
package selviria.flashonclap.flashlight;

import android.content.Intent;
import android.view.View;

class MainColorClickListener implements View.OnClickListener
{
	MainColorClickListener(MainActivity enclosing)
	{
		owner = enclosing;
	}

	final MainActivity owner;

	@Override
	public void onClick(View v)
	{
		if (owner.camera != null)
		{
			owner.camera.release();
			owner.camera = null;
		}
		
		owner.stopNoiseMonitoring();

		Intent i = new Intent(owner.getApplicationContext(), Coloractivity.class);
		owner.startActivity(i);
	}
}
