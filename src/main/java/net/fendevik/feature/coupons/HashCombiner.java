/*
 * Returns (value.hashCode() + seed) * multiplier in int arithmetic that wraps on overflow.
 */
package net.fendevik.feature.coupons;

public abstract class HashCombiner {
    public static int combineHash(String value, int seed, int multiplier) {
        return (value.hashCode() + seed) * multiplier;
    }
}
