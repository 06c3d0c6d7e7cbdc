package it.sephiroth.android.wheel.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import it.sephiroth.android.wheel.easing.Easing;
import it.sephiroth.android.wheel.easing.SineEasing;
import it.sephiroth.android.wheel.graphics.GradientFillDrawable;

/**
 * A wheel seen from its rim, turned by dragging sideways: the rim follows the finger. Its angle
 * stays within -180..180 degrees. When the finger lifts, the wheel eases onto the nearest tick
 * (one every 6 degrees) and then tells its listener that it has come to rest.
 */
public class Wheel extends View {

	private static final int TICK_DEGREES = 6;

	private static final long SETTLE_MS = 200;

	private static final long FRAME_MS = 16;

	private final Easing easing = new SineEasing();

	// Dark at both edges and light in the middle, so the face looks round.
	private final GradientFillDrawable face = new GradientFillDrawable( GradientDrawable.Orientation.LEFT_RIGHT, new int[] {
			Color.BLACK, Color.LTGRAY, Color.BLACK }, null );

	private final Paint tickPaint = new Paint( Paint.ANTI_ALIAS_FLAG );

	private final Runnable settleStep = new Runnable() {

		@Override
		public void run() {
			settle();
		}
	};

	private OnScrollListener listener;

	private float angle;

	private float lastX;

	private float settleFrom;

	private long settleStart;

	public Wheel( Context context, AttributeSet attrs ) {
		super( context, attrs );
		tickPaint.setColor( Color.DKGRAY );
		tickPaint.setStrokeWidth( 3 );
	}

	public void setOnScrollListener( OnScrollListener listener ) {
		this.listener = listener;
	}

	@Override
	public boolean onTouchEvent( MotionEvent event ) {
		switch ( event.getActionMasked() ) {
			case MotionEvent.ACTION_DOWN:
				removeCallbacks( settleStep );
				lastX = event.getX();
				if ( listener != null ) listener.onScrollStarted( this, angle / 180, Math.round( angle ) );
				return true;

			case MotionEvent.ACTION_MOVE:
				// A drag of dx pixels along a rim of radius width / 2 turns it dx / radius radians.
				turnTo( angle + (float) Math.toDegrees( 2 * ( event.getX() - lastX ) / getWidth() ) );
				lastX = event.getX();
				return true;

			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				settleFrom = angle;
				settleStart = SystemClock.uptimeMillis();
				post( settleStep );
				return true;
		}
		return false;
	}

	private void settle() {
		long t = Math.min( SystemClock.uptimeMillis() - settleStart, SETTLE_MS );
		float tick = Math.round( settleFrom / TICK_DEGREES ) * TICK_DEGREES;
		turnTo( (float) easing.ease( t, settleFrom, tick - settleFrom, SETTLE_MS ) );
		if ( t < SETTLE_MS ) {
			postDelayed( settleStep, FRAME_MS );
		} else if ( listener != null ) {
			listener.onScrollFinished( this, angle / 180, Math.round( angle ) );
		}
	}

	private void turnTo( float newAngle ) {
		newAngle = Math.max( -180, Math.min( 180, newAngle ) );
		if ( newAngle != angle ) {
			angle = newAngle;
			invalidate();
			if ( listener != null ) listener.onScroll( this, angle / 180, Math.round( angle ) );
		}
	}

	@Override
	protected void onSizeChanged( int w, int h, int oldw, int oldh ) {
		super.onSizeChanged( w, h, oldw, oldh );
		face.setBounds( 0, 0, w, h );
	}

	@Override
	protected void onDraw( Canvas canvas ) {
		face.draw( canvas );
		float radius = getWidth() / 2f;
		for ( int tick = -180; tick < 180; tick += TICK_DEGREES ) {
			double a = Math.toRadians( tick + angle );
			// Only the ticks on the near half of the rim show.
			if ( Math.cos( a ) > 0 ) {
				float x = radius + (float) ( radius * Math.sin( a ) );
				canvas.drawLine( x, getHeight() / 4f, x, getHeight() * 3 / 4f, tickPaint );
			}
		}
	}

	/**
	 * Told by a Wheel as the user turns it. Each call gives the wheel, its value (the angle over 180,
	 * so -1..1) and its whole-degree angle within -180..180.
	 */
	public interface OnScrollListener {

		/** A turn starts: the finger is down; value and angle are where the wheel stood. */
		void onScrollStarted( Wheel wheel, float value, int angle );

		/** The angle has changed, under the finger or while the wheel settles. */
		void onScroll( Wheel wheel, float value, int angle );

		/** The wheel has come to rest. */
		void onScrollFinished( Wheel wheel, float value, int angle );
	}
}
