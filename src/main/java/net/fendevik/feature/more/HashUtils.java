/*
 * Adds a boolean's hash, 1231 or 1237, to result, then multiplies.
 */
package net.fendevik.feature.more;

public abstract class HashUtils {
    public static int combineHash(boolean value, int result, int multiplier) {
        return (Boolean.hashCode(value) + result) * multiplier;
    }
}
