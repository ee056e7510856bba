/*
 * Adds offset to the string's hash code and multiplies the sum; int overflow wraps.
 */
package net.fendevik.feature.home;

public abstract class HashUtils {
    public static int hashCombine(String value, int offset, int multiplier) {
        return (value.hashCode() + offset) * multiplier;
    }
}
