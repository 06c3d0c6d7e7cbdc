/*
 * Robolectric test that drives the Twoblink activity through start and stop clicks. It identifies
 * each background frame by the resource it was inflated from. Advancing the paused main looper is
 * what steps the animation between frames.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TwoblinkTest {

	/**
	 * Returns the resource id of whichever frame is current, which works only for frames inflated
	 * from resources.
	 */
	private static int shown(Drawable drawable) {
		return shadowOf(drawable.getCurrent()).getCreatedFromResId();
	}

	@Test
	public void startAlternatesRedAndBlueAndStopShowsFive() {
		Twoblink blink = Robolectric.buildActivity(Twoblink.class).setup().get();
		View start = blink.findViewById(R.id.btnstart);
		View stop = blink.findViewById(R.id.btnstop);
		View frame = blink.findViewById(R.id.r1);

		start.performClick();
		AnimationDrawable animation = (AnimationDrawable) frame.getBackground();
		assertTrue(animation.isRunning());
		assertEquals(300, animation.getDuration(0));
		assertEquals(View.GONE, start.getVisibility());
		assertEquals(View.VISIBLE, stop.getVisibility());
		int first = shown(animation);
		// Each step advances the looper clock by one 300 ms frame duration, moving the animation
		// on one frame. It shows red at 0 ms, blue at 300 and red again at 600, so it loops over
		// two frames.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		int second = shown(animation);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(R.drawable.red, first);
		assertEquals(R.drawable.blue, second);
		assertEquals(R.drawable.red, shown(animation));

		stop.performClick();
		assertFalse(animation.isRunning());
		// Stopping replaces the background itself, so it is read again from frame rather than
		// through animation.
		assertEquals(R.drawable.five, shadowOf(frame.getBackground()).getCreatedFromResId());
		assertEquals(View.VISIBLE, start.getVisibility());
		assertEquals(View.GONE, stop.getVisibility());
	}
}
