/*
 * Tests Splashactivity on Robolectric's paused main looper. It starts MainActivity and finishes
 * after five seconds, back within that time cancels the launch, and the highlight of its
 * DotsProgressBar steps back and forth between the end dots.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashactivityTest {

	private static void idle(long ms) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	@Test
	public void opensMainActivityAfterFiveSecondsAndFinishes() {
		Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
		// At 4.9 s nothing has been started yet.
		idle(4900);
		assertNull(shadowOf(splash).getNextStartedActivity());
		assertFalse(splash.isFinishing());

		// The last 100 ms brings the clock to exactly 5 s.
		idle(100);
		Intent next = shadowOf(splash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void backDuringTheSplashCancelsTheLaunch() {
		Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
		idle(1000);
		// Back comes at 1 s, and 6 s more of idling passes the 5 s mark with nothing started.
		splash.onBackPressed();
		idle(6000);
		assertNull(shadowOf(splash).getNextStartedActivity());
	}

	@Test
	public void progressDotBouncesBetweenTheEnds() {
		Splashactivity splash = Robolectric.buildActivity(Splashactivity.class).setup().get();
		DotsProgressBar dots = (DotsProgressBar) splash.findViewById(R.id.dots);
		List<Integer> seen = new ArrayList<Integer>();
		seen.add(dots.selectedDot);
		// Sampling every 10 ms catches each step; the loop stops after ten distinct values or 3 s.
		for (int ms = 0; ms < 3000 && seen.size() < 10; ms += 10) {
			idle(10);
			if (dots.selectedDot != seen.get(seen.size() - 1)) {
				seen.add(dots.selectedDot);
			}
		}
		// The end dots 4 and 0 appear once per turn, not twice, so the direction turns as soon as
		// an end is reached.
		assertEquals(Arrays.asList(0, 1, 2, 3, 4, 3, 2, 1, 0, 1), seen);
	}
}
