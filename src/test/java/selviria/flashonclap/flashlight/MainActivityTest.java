/*
 * Runs MainActivity under Robolectric with MediaRecorder shadowed and the camera flash feature
 * switched on or off, so the tests control what the microphone hears and whether there is a flash.
 * The tests check the no-flash dialog, that loud peaks toggle the torch, that pausing turns it off
 * and stops listening, that a microphone that cannot start leaves the torch off, and that each
 * button opens its screen.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.media.MediaRecorder;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaRecorder;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = MainActivityTest.LoudRecorder.class)
public class MainActivityTest {

	/** A microphone whose peak amplitude the test sets. */
	@Implements(MediaRecorder.class)
	public static class LoudRecorder extends ShadowMediaRecorder {
		/**
		 * Static so the test can set it while the activity's recorder reads it; it is not reset
		 * between tests.
		 */
		static int amplitude;

		@Implementation
		protected int getMaxAmplitude() {
			return amplitude;
		}
	}

	/** A microphone that another app holds: start fails, and an unstarted recorder has no reading. */
	@Implements(MediaRecorder.class)
	public static class BusyMicrophone extends ShadowMediaRecorder {
		@Implementation
		protected void start() {
			throw new RuntimeException("start failed.");
		}

		@Implementation
		protected int getMaxAmplitude() {
			throw new IllegalStateException();
		}
	}

	private static void withFlash() {
		// Without this the package manager reports no flash, which is the case the first test
		// relies on.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
	}

	/** Sets the microphone's peak and lets one 300 ms poll pass. */
	private static void hear(int amplitude) {
		LoudRecorder.amplitude = amplitude;
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
	}

	@Test
	public void withoutFlashADialogSaysSoAndOkFinishes() {
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Sorry, your device doesn't support flash light!", shadowOf(dialog).getMessage());

		// Clicking OK and then idling lets the click's handler finish the activity.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void aClapTogglesTheTorchUntilPaused() {
		withFlash();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		MainActivity main = controller.get();

		// A peak of 7151 lights the torch while 7150 below does nothing, so the trigger lies
		// between the two.
		hear(7151);
		Camera camera = main.camera;
		assertEquals("torch", camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());

		hear(7150);
		// Too quiet: the same camera stays lit.
		assertSame(camera, main.camera);
		assertTrue(shadowOf(camera).isPreviewing());

		// A second loud peak turns the torch off and releases the camera.
		hear(9000);
		assertNull(main.camera);
		assertTrue(shadowOf(camera).isReleased());

		// A third loud peak opens a new camera, so each loud peak switches the torch the other
		// way.
		hear(9000);
		camera = main.camera;
		assertTrue(shadowOf(camera).isPreviewing());

		controller.pause();
		assertEquals("off", camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());
		// Pausing turns the flash off, stops the preview and drops the microphone reading to 0,
		// and a loud peak afterwards is ignored.
		assertEquals(0, main.noiseMonitor.getAmplitude(), 0);
		hear(9000);
		assertFalse(shadowOf(camera).isPreviewing());

		// The camera is released at stop, not at pause.
		controller.stop();
		assertTrue(shadowOf(camera).isReleased());
	}

	@Test
	@Config(shadows = BusyMicrophone.class)
	public void aBusyMicrophoneLeavesTheScreenQuietAndAbleToPause() {
		withFlash();
		ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
		// Start fails and readings throw, yet no torch comes on, and pause and stop still
		// complete.
		hear(9000);
		assertNull(controller.get().camera);
		controller.pause().stop();
	}

	@Test
	public void buttonsOpenTheirScreens() {
		withFlash();
		MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Buttons and screens pair by index.
		int[] buttons = { R.id.toggle, R.id.btnblinktwo, R.id.btncolor, R.id.imageView2 };
		Class<?>[] screens = { Toggleactivity.class, Twoblink.class, Coloractivity.class, SelviriaPrivacyPolicyActivity.class };
		for (int i = 0; i < buttons.length; i++) {
			main.findViewById(buttons[i]).performClick();
			// getNextStartedActivity takes each intent off the queue, so every click is checked on
			// its own.
			assertEquals(screens[i].getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		}
	}
}
