/*
 * Adds the boolean's hash (1231 for true, 1237 for false) to the seed, then multiplies.
 */
package net.fendevik.feature.menu;

/**
 * Helper for generating hash codes.
 */
public abstract class BooleanHashUtils {
    public static int combineHash(int initialHash, int multiplier, boolean value) {
        return (Boolean.hashCode(value) + initialHash) * multiplier;
    }
}
