/*
 * Returns (value.hashCode() + seed) * multiplier, wrapping on overflow; a null string throws
 * NullPointerException.
 */
package net.fendevik.feature.grocery;

public abstract class StringHashCombiner {
    public static int combineHash(String value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }
}
