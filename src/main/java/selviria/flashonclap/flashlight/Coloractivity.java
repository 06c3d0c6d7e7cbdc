/*
 * Shows a preview area above a sideways list of colour circles made from colors. ColorAdapter
 * turns the array into list items, and ColorSelectListener, given this activity, answers taps. The
 * test shows that a tap fills previewView with that colour and marks the tapped circle.
 */
package selviria.flashonclap.flashlight;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

/**
 * Lights the screen in a colour picked from a sideways list of colour circles.
 */
public class Coloractivity extends Activity
{
	/**
	 * An item's position in the list is its index here, so the test reads colors[2] for the third
	 * circle.
	 */
	int[] colors = { Color.WHITE, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA };

	ColorAdapter colorAdapter;

	View previewView;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		// Keeps the screen on while this activity is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

		setContentView(R.layout.activity_coloractivity);

		previewView = findViewById(R.id.preview);

		HorizontalListView colorList = (HorizontalListView) findViewById(R.id.colorList);

		colorAdapter = new ColorAdapter(this, colors);

		colorList.setAdapter(colorAdapter);

		colorList.setOnItemClickListener(new ColorSelectListener(this));
	}
}
