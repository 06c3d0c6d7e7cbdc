/*
 * Checks two wheel library helpers under Robolectric. SineEasing, for start 10, change 100 and
 * duration 2, gives the start value at time 0, the midpoint at half the duration and start plus
 * change at the end. GradientFillDrawable paints only inside its bounds, going from the first
 * colour to the second along its orientation.
 */
package it.sephiroth.android.wheel;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;

import it.sephiroth.android.wheel.easing.SineEasing;
import it.sephiroth.android.wheel.graphics.GradientFillDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics mode makes drawing real, so getPixel returns the painted colours.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WheelRulesTest {

	@Test
	public void sineEasingRunsFromStartToEndThroughTheMiddle() {
		SineEasing easing = new SineEasing();
		assertEquals(10, easing.ease(0, 10, 100, 2), 1e-9);
		assertEquals(60, easing.ease(1, 10, 100, 2), 1e-9);
		assertEquals(110, easing.ease(2, 10, 100, 2), 1e-9);
	}

	@Test
	public void gradientFillsOnlyItsBoundsAlongItsOrientation() {
		Bitmap bitmap = Bitmap.createBitmap(120, 60, Bitmap.Config.ARGB_8888);
		GradientFillDrawable fill = new GradientFillDrawable(GradientDrawable.Orientation.LEFT_RIGHT, new int[] { Color.RED, Color.BLUE }, null);
		// Zero-width bounds paint nothing, and a new bitmap starts transparent.
		fill.setBounds(0, 0, 0, 50);
		fill.draw(new Canvas(bitmap));
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(0, 25));

		fill.setBounds(0, 0, 100, 50);
		fill.draw(new Canvas(bitmap));
		// A tolerance of 8 allows for blending at the edge pixels: red sits at the left end and
		// blue at the right.
		assertEquals(255, Color.red(bitmap.getPixel(0, 25)), 8);
		assertEquals(255, Color.blue(bitmap.getPixel(99, 25)), 8);
		// A point outside the 100 by 50 bounds is left untouched.
		assertEquals(Color.TRANSPARENT, bitmap.getPixel(110, 55));
	}
}
