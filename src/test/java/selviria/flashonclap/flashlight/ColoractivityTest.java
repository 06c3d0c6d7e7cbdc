/*
 * Drives Coloractivity under Robolectric with synthetic touches on its HorizontalListView. One
 * test taps the third circle and checks the preview colour and the arrows. The other drags and
 * flings the list, checking the reported scroll states, the positions and the clamps at both ends.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ColoractivityTest {

	private static void idle(long ms) {
		// Runs the main looper tasks that fall due within the next ms milliseconds, moving the
		// clock on so that delayed work and the scroller see time pass.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Touches down at the first x, moves through the others stepMs apart and lifts at the last. */
	private static void gesture(View view, long stepMs, float... xs) {
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			// At least two xs are needed for the gesture to end with an up.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			// Every event shares the down time, as events in one gesture must, and y stays at 40.
			view.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), action, xs[i], 40, 0));
			// Idling between events gives each a distinct time, which the velocity measured for a
			// fling depends on.
			idle(stepMs);
		}
	}

	@Test
	public void tappingACircleMarksItAndFillsThePreview() {
		Coloractivity screen = Robolectric.buildActivity(Coloractivity.class).setup().get();
		HorizontalListView list = (HorizontalListView) screen.findViewById(R.id.colorList);
		View circle = list.getChildAt(2);
		// The centre of the circle, in the list's coordinates, which the touch events also use.
		float x = circle.getLeft() + circle.getWidth() / 2f;

		// A down and an up at one spot, 10 ms apart, make a tap rather than a scroll.
		gesture(list, 10, x, x);
		// Lets delayed work from the tap run before the checks.
		idle(500);

		assertEquals(screen.colors[2], ((ColorDrawable) screen.previewView.getBackground()).getColor());
		for (int i = 0; i < list.getChildCount(); i++) {
			// Each item's second child is the selection arrow, and only the tapped item's arrow is
			// visible.
			View arrow = ((ViewGroup) list.getChildAt(i)).getChildAt(1);
			assertEquals(i == 2 ? View.VISIBLE : View.GONE, arrow.getVisibility());
		}
		View arrow = ((ViewGroup) list.getChildAt(2)).getChildAt(1);
		assertEquals(R.drawable.select_arrow, shadowOf(arrow.getBackground()).getCreatedFromResId());
	}

	@Test
	public void dragAndFlingScrollWithinTheEndsAndReportTheirStates() {
		Coloractivity screen = Robolectric.buildActivity(Coloractivity.class).setup().get();
		HorizontalListView list = (HorizontalListView) screen.findViewById(R.id.colorList);
		final List<ScrollState> states = new ArrayList<ScrollState>();
		list.setScrollStateListener(new ScrollStateListener() {
			@Override
			public void onScrollStateChanged(ScrollState scrollState) {
				states.add(scrollState);
			}
		});
		int itemWidth = list.getChildAt(0).getWidth();
		// The right-end scrollOffset, assuming equal item widths. E.g. seven 100 px items in a 480
		// px list give 220.
		int end = screen.colors.length * itemWidth - list.getWidth();

		// A slow drag to the left by 100 px, held still before lifting: no fling.
		gesture(list, 150, 200, 150, 100, 100, 100);
		// After a still hold, the up ends in idle without passing through a fling state.
		assertEquals(Arrays.asList(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_IDLE), states);
		// A child's left edge minus its slot in the content equals -scrollOffset, so this checks
		// that the list moved by exactly 100.
		assertEquals(-100, list.getChildAt(0).getLeft() - list.firstItemIndex * itemWidth);

		states.clear();
		// A quick 80 px flick: the fling carries the list on to its right end.
		gesture(list, 10, 300, 260, 220);
		// Three seconds gives the fling time to reach the end and stop.
		idle(3000);
		assertEquals(Arrays.asList(ScrollState.SCROLL_STATE_TOUCH_SCROLL, ScrollState.SCROLL_STATE_FLING, ScrollState.SCROLL_STATE_IDLE), states);
		View last = list.getChildAt(list.getChildCount() - 1);
		assertEquals(screen.colors.length - 1, list.firstItemIndex + list.getChildCount() - 1);
		// The last item's right edge meets the list's right edge.
		assertEquals(list.getWidth(), last.getRight());
		assertEquals(end, list.scrollOffset);

		// A fast 300 px drag to the right flings back toward the start, where the offset stops at
		// 0 and item 0 is first again.
		gesture(list, 10, 0, 100, 200, 300);
		idle(3000);
		assertEquals(0, list.scrollOffset);
		assertEquals(0, list.getChildAt(0).getLeft());
		assertEquals(0, list.firstItemIndex);
	}
}
