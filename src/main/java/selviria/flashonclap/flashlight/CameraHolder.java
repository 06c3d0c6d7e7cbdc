/*
 * Holds a flash-mode string and a camera reference, both starting as null.
 */
package selviria.flashonclap.flashlight;

import android.hardware.Camera;

public class CameraHolder
{
	private String flashMode = null;
	private Camera camera = null;
}
