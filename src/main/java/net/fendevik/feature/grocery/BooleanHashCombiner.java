/*
 * Adds the boolean's hash, 1231 for true or 1237 for false, to the seed and multiplies.
 */
package net.fendevik.feature.grocery;

public abstract class BooleanHashCombiner {
    public static int combineHash(boolean value, int seed, int multiplier) {
        return (Boolean.hashCode(value) + seed) * multiplier;
    }
}
