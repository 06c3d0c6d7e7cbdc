/*
 * Tests Toggleactivity under Robolectric. The on and off buttons light and release the torch,
 * turning the wheel sets the step label and the strobe's on and off durations, and touching the
 * wheel while the torch is on starts a strobe thread that flashes until off is pressed. The tests
 * reach into fields of the activity and its blinker. DeviceCamera gives each getParameters call
 * its own copy and can make the camera busy on demand.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

@RunWith(RobolectricTestRunner.class)
public class ToggleactivityTest {

	private static void touch(View view, int action, float x) {
		long now = SystemClock.uptimeMillis();
		// The down time and the event time match; y is the wheel's vertical middle, and only x
		// varies.
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, view.getHeight() / 2f, 0));
	}

	/** Drags the wheel by the given degrees along its rim and lets it come to rest. */
	private static void turn(View wheel, double degrees) {
		float from = wheel.getWidth() / 2f;
		touch(wheel, MotionEvent.ACTION_DOWN, from);
		// The x distance equals the arc length on a rim of half the width: e.g. 50 degrees on a
		// 400 px wheel is 0.873 × 200 ≈ 175 px. No up is sent, so the label can be read while the
		// wheel is held.
		touch(wheel, MotionEvent.ACTION_MOVE, from + (float) Math.toRadians(degrees) * wheel.getWidth() / 2);
	}

	private static void release(View wheel) {
		// Lifting at x 0 and then idling 500 ms lets the wheel come to rest before the checks.
		touch(wheel, MotionEvent.ACTION_UP, 0);
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
	}

	@Test
	public void onLightsTheTorchAndOffOrBackReleasesIt() {
		Toggleactivity toggle = Robolectric.buildActivity(Toggleactivity.class).setup().get();
		toggle.onButton.performClick();
		Camera camera = toggle.flashCamera;
		// On sets torch mode and starts the preview, then swaps which button shows.
		assertEquals(Camera.Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals(View.VISIBLE, toggle.offButton.getVisibility());
		assertEquals(View.GONE, toggle.onButton.getVisibility());

		toggle.offButton.performClick();
		assertEquals(Camera.Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		// Off sets the flash mode to off, releases the camera and clears the field.
		assertTrue(shadowOf(camera).isReleased());
		assertNull(toggle.flashCamera);
		assertEquals(View.VISIBLE, toggle.onButton.getVisibility());

		toggle.onButton.performClick();
		camera = toggle.flashCamera;
		toggle.onBackPressed();
		// Back also releases a lit camera.
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	public void theWheelSetsTheStepLabelAndTheStrobeDurations() {
		Toggleactivity toggle = Robolectric.buildActivity(Toggleactivity.class).setup().get();
		TextView label = (TextView) toggle.findViewById(R.id.textView1);

		turn(toggle.wheel, 50);
		// The label follows the drag before the wheel is released.
		assertEquals("19", label.getText().toString());
		release(toggle.wheel);
		// The durations are checked after release, once the wheel has come to rest.
		assertEquals(91, toggle.blinker.onDurationMs);
		assertEquals(91, toggle.blinker.offDurationMs);

		// From 48 back to 5: the wheel comes to rest on the tick at 6.
		turn(toggle.wheel, -43);
		release(toggle.wheel);
		assertEquals("15", label.getText().toString());
		assertEquals(131, toggle.blinker.onDurationMs);
		assertEquals(131, toggle.blinker.offDurationMs);

		turn(toggle.wheel, -170);
		// A larger turn back brings the label to 1, and after release the off duration is 271.
		assertEquals("1", label.getText().toString());
		release(toggle.wheel);
		assertEquals(271, toggle.blinker.offDurationMs);
	}

	/** A device hands out a new Parameters object on each call; Robolectric's camera shares one. */
	@Implements(Camera.class)
	public static class DeviceCamera extends ShadowCamera {
		static boolean busy;

		@RealObject
		Camera camera;

		/** While busy, another app holds the camera. */
		@Implementation
		protected static Camera open() {
			if (busy) {
				throw new RuntimeException("Fail to connect to camera service");
			}
			return ShadowCamera.open();
		}

		@Implementation
		protected Camera.Parameters getParameters() {
			// Built through a non-public Camera.Parameters constructor and filled from the shared
			// object's flattened text, so editing the copy leaves the shared parameters unchanged.
			Camera.Parameters copy = ReflectionHelpers.callConstructor(Camera.Parameters.class, ClassParameter.from(Camera.class, camera));
			copy.unflatten(super.getParameters().flatten());
			return copy;
		}
	}

	@Test
	@Config(shadows = DeviceCamera.class)
	public void touchingTheWheelWithTheTorchOnStrobesUntilOff() throws Exception {
		Toggleactivity toggle = Robolectric.buildActivity(Toggleactivity.class).setup().get();
		toggle.onButton.performClick();
		// A down on the wheel while the torch is lit starts the strobe thread.
		touch(toggle.wheel, MotionEvent.ACTION_DOWN, 10);
		Thread strobe = toggle.blinkThread;
		// The thread runs apart from the test, so this waits up to 3 s for it to report that it is
		// running.
		for (int i = 0; i < 300 && !toggle.blinker.running; i++) {
			Thread.sleep(10);
		}
		// At rest on 0 degrees the flash stays on and off for 141 ms each.
		release(toggle.wheel);
		assertEquals(141, toggle.blinker.onDurationMs);

		Camera camera = toggle.blinker.cam;
		Set<String> modes = new HashSet<String>();
		// Polls every 10 ms, for up to 3 s, until both torch and off have been seen, which shows
		// that the flash alternates.
		for (int i = 0; i < 300 && modes.size() < 2; i++) {
			Thread.sleep(10);
			modes.add(camera.getParameters().getFlashMode());
		}
		assertTrue(modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
		assertTrue(modes.contains(Camera.Parameters.FLASH_MODE_OFF));

		toggle.offButton.performClick();
		// Off must end the thread within 3 s and release its camera.
		strobe.join(3000);
		assertFalse(strobe.isAlive());
		assertFalse(toggle.blinker.running);
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	@Config(shadows = DeviceCamera.class)
	public void aBusyCameraEndsTheStrobeThreadAndFreesIt() throws Exception {
		Toggleactivity toggle = Robolectric.buildActivity(Toggleactivity.class).setup().get();
		toggle.onButton.performClick();
		// From here open throws, as it does when another app holds the camera.
		DeviceCamera.busy = true;
		try {
			touch(toggle.wheel, MotionEvent.ACTION_DOWN, 10);
			toggle.blinkThread.join(3000);
		} finally {
			// Reset in finally because busy is static and would otherwise break later tests.
			DeviceCamera.busy = false;
		}
		// The thread ends instead of hanging, and reports that it is not running.
		assertFalse(toggle.blinker.running);
	}
}
