/*
 * Tests two helpers. ReflectionUtils.newInstance builds an object from a class name and
 * constructor types, and wraps every failure in a ReflectionException whose cause shows what went
 * wrong. ConnectivityChecker.isOnline is true only when the active network is both available and
 * connected.
 */
package selviria.flashonclap.flashlight;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.InvocationTargetException;

import it.sephiroth.android.wheel.utils.ReflectionException;
import it.sephiroth.android.wheel.utils.ReflectionUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

	/**
	 * Returns the ReflectionException that a bad call throws, and fails the test if none is
	 * thrown; the final return is never reached because fail throws.
	 */
	private static Throwable failure(String className, Class[] types, Object... values) {
		try {
			ReflectionUtils.newInstance(className, types, values);
		} catch (ReflectionException e) {
			return e;
		}
		fail("no ReflectionException");
		return null;
	}

	@Test
	public void newInstanceBuildsByClassNameAndWrapsEveryFailure() throws Exception {
		// A working call: StringBuilder(String) is found and called with the value.
		assertEquals("ab", ReflectionUtils.newInstance("java.lang.StringBuilder", new Class[] { String.class }, "ab").toString());
		Class[] oneString = { String.class };
		// One type with no values breaks the length rule, which is reported by message rather than
		// by cause.
		assertEquals("parameterTypes and parameterValues must have the same length", failure("java.lang.Integer", oneString).getMessage());
		assertTrue(failure("no.such.Clazz", oneString, "x").getCause() instanceof ClassNotFoundException);
		// Integer has no constructor that takes a Thread.
		assertTrue(failure("java.lang.Integer", new Class[] { Thread.class }, Thread.currentThread()).getCause() instanceof NoSuchMethodException);
		// Integer(String) is found but throws on this text, so the cause is the reflection wrapper
		// and its own cause is the parse error.
		Throwable thrown = failure("java.lang.Integer", oneString, "not a number").getCause();
		assertTrue(thrown instanceof InvocationTargetException);
		assertTrue(thrown.getCause() instanceof NumberFormatException);
	}

	@Test
	public void isOnlineOnlyForAnAvailableConnectedNetwork() {
		Context context = RuntimeEnvironment.getApplication();
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		ConnectivityChecker checker = ConnectivityChecker.getInstance(context);

		shadowOf(manager).setActiveNetworkInfo(network(true, NetworkInfo.State.CONNECTED));
		assertTrue(checker.isOnline(context));
		// A network that is connected but unavailable still counts as offline.
		shadowOf(manager).setActiveNetworkInfo(network(false, NetworkInfo.State.CONNECTED));
		assertFalse(checker.isOnline(context));
		shadowOf(manager).setActiveNetworkInfo(network(true, NetworkInfo.State.DISCONNECTED));
		assertFalse(checker.isOnline(context));
		// With no active network at all, isOnline returns false rather than failing.
		shadowOf(manager).setActiveNetworkInfo(null);
		assertFalse(checker.isOnline(context));
	}

	private static NetworkInfo network(boolean available, NetworkInfo.State state) {
		// The detailed state is kept in step with the coarse state, as a real network reports
		// them.
		NetworkInfo.DetailedState detail = state == NetworkInfo.State.CONNECTED ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED;
		// A Wi-Fi network with subtype 0; only availability and state vary between the cases.
		return ShadowNetworkInfo.newInstance(detail, ConnectivityManager.TYPE_WIFI, 0, available, state);
	}
}
