package it.sephiroth.android.wheel.view;

/**
 * Told by a Wheel as the user turns it. Each call gives the wheel, its value (the angle over 180,
 * so -1..1) and its whole-degree angle within -180..180.
 */
public interface f {

	/** A turn starts: the finger is down; value and angle are where the wheel stood. */
	void a( Wheel wheel, float value, int angle );

	/** The angle has changed, under the finger or while the wheel settles. */
	void b( Wheel wheel, float value, int angle );

	/** The wheel has come to rest. */
	void c( Wheel wheel, float value, int angle );
}
