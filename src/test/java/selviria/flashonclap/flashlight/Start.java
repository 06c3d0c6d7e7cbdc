/*
 * Resolves the launcher intent from the package manager. launch turns each intent's component
 * class name into an Activity class and builds it through the full startup sequence. Only the main
 * looper's clock moves between the two launches, so the splash's delayed start has fired before
 * its next intent is read.
 */
package selviria.flashonclap.flashlight;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start, not a test: runs the app as a phone with a camera flash would, under Robolectric.
 * It opens the manifest's launcher activity, lets the splash's 5 s pass and prints which screen
 * then shows. Run it with: mvn -q test -Dtest=Start
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Without a flash, the main screen would show its no-flash dialog instead.
		shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
		Activity splash = launch(context.getPackageManager().getLaunchIntentForPackage(context.getPackageName()));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
		// The splash's started intent is only recorded, not run, so it is launched by hand.
		Activity screen = launch(shadowOf(splash).getNextStartedActivity());
		System.out.println("Showing: " + screen.getClass().getSimpleName() + (splash.isFinishing() ? " (splash finished)" : ""));
	}

	private static Activity launch(Intent intent) throws ClassNotFoundException {
		// asSubclass throws ClassCastException if the named class is not an Activity.
		Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		// setup runs create, start, resume and the rest, as a real launch would.
		return Robolectric.buildActivity(screen, intent).setup().get();
	}
}
