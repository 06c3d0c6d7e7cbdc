/*
 * Creates an object from a class name by calling the public constructor that matches the given
 * parameter types. Every class-lookup, constructor-lookup or invocation failure is rethrown as a
 * ReflectionException.
 */
package it.sephiroth.android.wheel.utils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ReflectionUtils {
	public static Object newInstance( String className, Class[] tableClass, Object... parameterValues ) throws ReflectionException {
		// A length mismatch fails here, before any class is loaded.
		if ( tableClass.length != parameterValues.length ) throw new ReflectionException( "parameterTypes and parameterValues must have the same length" );
		Class theClass;

		try {
			theClass = Class.forName( className );
		} catch ( ClassNotFoundException e ) {
			throw new ReflectionException( e );
		} catch ( ExceptionInInitializerError e ) {
			throw new ReflectionException( e );
		}

		Constructor constructor;

		try {
			// Only public constructors whose parameter types match tableClass exactly, in order,
			// are found.
			constructor = theClass.getConstructor( tableClass );
		} catch ( SecurityException e ) {
			throw new ReflectionException( e );
		} catch ( NoSuchMethodException e ) {
			throw new ReflectionException( e );
		}

		try {
			return constructor.newInstance( parameterValues );
		} catch ( IllegalArgumentException e ) {
			throw new ReflectionException( e );
		} catch ( InstantiationException e ) {
			throw new ReflectionException( e );
		} catch ( IllegalAccessException e ) {
			throw new ReflectionException( e );
		} catch ( InvocationTargetException e ) {
			// This means the constructor itself threw; the wrapper keeps that exception as its
			// cause.
			throw new ReflectionException( e );
		}
	}
}
