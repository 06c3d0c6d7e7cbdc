/*
 * A dialog button handler that finishes the main activity, whichever button was pressed.
 */
package selviria.flashonclap.flashlight;

import android.content.DialogInterface;

class MainExitClickListener implements DialogInterface.OnClickListener
{
	MainExitClickListener(MainActivity enclosing)
	{
		owner = enclosing;
	}

	final MainActivity owner;

	@Override
	public void onClick(DialogInterface dialog, int which) 
	{
		owner.finish();
	}
}
