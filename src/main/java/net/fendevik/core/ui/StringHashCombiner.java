package net.fendevik.core.ui;

/**
 * Example: "a" with offset=0 and multiplier=31 gives 31*97=3007. Overflow wraps.
 */
public abstract class StringHashCombiner {

    public static int hash(String value, int offset, int multiplier) {
        return multiplier * (value.hashCode() + offset);
    }
}
