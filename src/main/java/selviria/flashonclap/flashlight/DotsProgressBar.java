/*
 * Draws dotCount evenly spaced dots across its width, with the dot at selectedDot in yellow and
 * the rest in grey. The animation task runs only between attach and detach: it is posted once on
 * attach and removed on detach.
 */
package selviria.flashonclap.flashlight;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;

/**
 * A row of dots, one of them highlighted. While the view is attached to a window, DotsAnimator
 * moves the highlight every 300 ms.
 */
public class DotsProgressBar extends View
{
	int dotCount = 5;

	/**
	 * Nothing in this class changes it; the splash test sees the highlight go from 0 to 4 and
	 * back, one step at a time.
	 */
	int selectedDot = 0;

	int direction = 1;

	final Handler handler = new Handler();

	final Runnable animationTask = new DotsAnimator(this);

	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public DotsProgressBar(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onAttachedToWindow()
	{
		super.onAttachedToWindow();
		handler.postDelayed(animationTask, 300);
	}

	@Override
	protected void onDetachedFromWindow()
	{
		// Removed before detaching so that a posted task does not fire against a view that has
		// left the window.
		handler.removeCallbacks(animationTask);
		super.onDetachedFromWindow();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		// Each dot gets an equal slot. E.g. width 500 and height 60 give step 100, radius min(100,
		// 60)/3 = 20, and centres at 50, 150 … 450 on y 30.
		float step = getWidth() / (float) dotCount;
		float radius = Math.min(step, getHeight()) / 3;
		for (int i = 0; i < dotCount; i++)
		{
			paint.setColor(i == selectedDot ? Color.YELLOW : Color.GRAY);
			canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
		}
	}
}
