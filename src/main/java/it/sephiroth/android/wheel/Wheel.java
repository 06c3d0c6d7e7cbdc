package it.sephiroth.android.wheel;

/**
 * Empty and final: it declares no members and cannot be subclassed.
 */
public final class Wheel {
}
