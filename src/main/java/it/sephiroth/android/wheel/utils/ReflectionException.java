/*
 * Checked exception that wraps failures of reflective object creation.
 */
package it.sephiroth.android.wheel.utils;

public final class ReflectionException extends Exception {
	public ReflectionException( String msg ) {
		super( msg );
	}

	public ReflectionException( Throwable th ) {
		super( th );
	}
}
