/*
 * A Runnable that starts the main activity's noise monitoring when run.
 */
package selviria.flashonclap.flashlight;

class MainDelayedRunnable implements Runnable
{
	MainDelayedRunnable(MainActivity enclosing)
	{
		owner = enclosing;
	}

	final MainActivity owner;

	@Override
	public void run()
	{
		owner.startNoiseMonitoring();
	}
}
