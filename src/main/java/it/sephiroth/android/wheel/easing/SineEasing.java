/*
 * Sine ease-in-out: returns b at t=0, b+c/2 at t=d/2, and b+c at t=d.
 */
package it.sephiroth.android.wheel.easing;

public class SineEasing implements Easing {

	public double ease( double t, double b, double c, double d ) {
	  return -c / 2 * ( Math.cos( Math.PI * t / d ) - 1 ) + b;
	}
}
