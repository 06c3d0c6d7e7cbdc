/*
 * Shared static selection indices for the color list; both start at 100.
 */
package selviria.flashonclap.flashlight;

public class ColorSelection {
	
	public static int selectedPosition = 100;
	public static int lastPosition = 100;


}
