package it.sephiroth.android.wheel.easing;

/**
 * Time t runs from 0 to d, and the result moves from b to b + c.
 */
public interface Easing {
  /**
   * Easing equation function.
   * 
   * @param t
   *          Current time.
   * @param b
   *          Starting value.
   * @param c
   *          Change in value.
   * @param d
   *          Duration of animation.
   * @return The correct value.
   */
  public double ease( double t, double b, double c, double d );
}
