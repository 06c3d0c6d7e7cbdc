/*
 * Single no-argument callback invoked when some task completes.
 */
package selviria.flashonclap.flashlight;

public interface TaskCallback
{
	void onComplete();
}
