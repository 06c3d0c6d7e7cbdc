/*
 * Scroll phases of the list: idle, finger-driven scrolling, and flinging.
 */
package selviria.flashonclap.flashlight;

public enum ScrollState
{
	  SCROLL_STATE_IDLE,  SCROLL_STATE_TOUCH_SCROLL, SCROLL_STATE_FLING
}
