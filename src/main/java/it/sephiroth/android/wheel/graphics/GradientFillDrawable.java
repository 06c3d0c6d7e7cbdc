/*
 * Fills its bounds with a linear gradient whose direction follows a GradientDrawable orientation,
 * with optional rounded corners. The shader is built lazily: onBoundsChange only marks it dirty,
 * and the next draw rebuilds it through updateGradient. Before each fill, draw applies the stored
 * alpha, dither and color filter to the single shared paint. Each of those three setters
 * invalidates the drawable only when its value actually changes.
 */
package it.sephiroth.android.wheel.graphics;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Shader.TileMode;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

public class GradientFillDrawable extends Drawable {

	private final Paint paint = new Paint( Paint.ANTI_ALIAS_FLAG );

	private ColorFilter colorFilter;

	private Rect padding;

	private float cornerRadius = 0;

	/**
	 * Starts true so the first draw builds the shader, and is set again on every bounds change.
	 */
	private boolean shaderDirty = true;

	private int alpha = 255;

	private boolean dither = true;

	private GradientDrawable.Orientation orientation = GradientDrawable.Orientation.LEFT_RIGHT;

	private final RectF area = new RectF();

	/**
	 * When null, no shader is ever installed and the paint keeps its plain color.
	 */
	private int[] colors;

	/**
	 * Passed straight to LinearGradient, where null spreads the colors evenly along the gradient
	 * line.
	 */
	private float[] positions;

	public GradientFillDrawable( GradientDrawable.Orientation orientation, int[] colors, float[] positions ) {
		this.orientation = orientation;
		this.colors = colors;
		this.positions = positions;
	}

	/**
	 * Rebuilds the shader only when it is dirty, copying the bounds into area first. It returns
	 * whether area has a nonzero size, so empty bounds make draw skip painting entirely.
	 */
	private boolean updateGradient() {

		if ( shaderDirty ) {

			shaderDirty = false;
			final Rect rect = getBounds();

			final float left = rect.left;
			final float top = rect.top;
			final float right = rect.right;
			final float bottom = rect.bottom;

			area.set( left, top, right, bottom );

			if ( null != colors ) {
				Shader shader;

				// Each orientation picks two corners of area as the gradient's start and end
				// points. For example, TOP_BOTTOM runs from top-left to bottom-left, so the colors
				// vary only vertically.
				switch ( orientation ) {
					case TOP_BOTTOM:
						shader = new LinearGradient( area.left, area.top, area.left, area.bottom, colors, positions, TileMode.CLAMP );
						break;

					case TR_BL:

						shader = new LinearGradient( area.right, area.top, area.left, area.bottom, colors, positions, TileMode.CLAMP );
						break;

					case RIGHT_LEFT:

						shader = new LinearGradient( area.right, area.top, area.left, area.top, colors, positions, TileMode.CLAMP );
						break;

					case BR_TL:

						shader = new LinearGradient( area.right, area.bottom, area.left, area.top, colors, positions, TileMode.CLAMP );
						break;

					case BOTTOM_TOP:

						shader = new LinearGradient( area.left, area.bottom, area.left, area.top, colors, positions, TileMode.CLAMP );
						break;

					case BL_TR:

						shader = new LinearGradient( area.left, area.bottom, area.right, area.top, colors, positions, TileMode.CLAMP );
						break;

					case LEFT_RIGHT:

						shader = new LinearGradient( area.left, area.top, area.right, area.top, colors, positions, TileMode.CLAMP );
						break;

					case TL_BR:
					default:

						shader = new LinearGradient( area.left, area.top, area.right, area.bottom, colors, positions, TileMode.CLAMP );
						break;
				}

				paint.setShader( shader );
			}
		}

		return !area.isEmpty();
	}

	@Override
	public void draw( Canvas canvas ) {
		if ( updateGradient() ) {

			paint.setAlpha( alpha );
			paint.setDither( dither );
			paint.setColorFilter( colorFilter );

			if ( cornerRadius > 0 ) {
				// corner radius is capped at half of the shorter side
				float r = Math.min( area.width(), area.height() ) * .5f;
				// For example, a 100x40 area caps r at 20: a radius of 30 draws with 20, while a
				// radius of 12 stays 12.
				if ( !( cornerRadius > r ) ) r = cornerRadius;

				canvas.drawRoundRect( area, r, r, paint );

			} else {
				canvas.drawRect( area, paint );
			}
		}
	}

	@Override
	public int getOpacity() {
		// Always reported as translucent, whatever the colors or alpha are.
		return PixelFormat.TRANSLUCENT;
	}

	@Override
	public boolean getPadding( Rect padding ) {
		// Falls back to Drawable's default behaviour when no padding has been set.
		if ( this.padding != null ) {
			padding.set( this.padding );
			return true;
		} else {
			return super.getPadding( padding );
		}
	}

	@Override
	protected void onBoundsChange( Rect bounds ) {
		super.onBoundsChange( bounds );
		// New bounds move the gradient endpoints, so the shader must be rebuilt at the next draw.
		shaderDirty = true;
	}

	@Override
	public void setAlpha( int alpha ) {
		if ( alpha != this.alpha ) {
			this.alpha = alpha;
			invalidateSelf();
		}
	}

	@Override
	public void setColorFilter( ColorFilter cf ) {
		if ( cf != colorFilter ) {
			colorFilter = cf;
			invalidateSelf();
		}
	}

	@Override
	public void setDither( boolean dither ) {
		if ( dither != this.dither ) {
			this.dither = dither;
			invalidateSelf();
		}
	}
}
