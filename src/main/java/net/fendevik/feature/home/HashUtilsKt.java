/*
 * Folds a boolean into a running hash seed.
 */
package net.fendevik.feature.home;

public abstract class HashUtilsKt {
    public static final int combineHash(boolean value, int seed, int multiplier) {
        // Boolean.hashCode gives 1231 for true and 1237 for false, so combineHash(true, 5, 31) =
        // (5 + 1231) * 31 = 38316.
        return (seed + Boolean.hashCode(value)) * multiplier;
    }
}
