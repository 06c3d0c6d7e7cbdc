/*
 * Releases the main activity's camera, if held, and stops noise monitoring, then opens the toggle
 * screen, which opens the camera itself.
 */
package selviria.flashonclap.flashlight;

import android.content.Intent;
import android.view.View;

class MainToggleClickListener implements View.OnClickListener
{
	MainToggleClickListener(MainActivity enclosing)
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

	Intent i = new Intent(owner.getApplicationContext(), Toggleactivity.class);
	owner.startActivity(i);
}
}
