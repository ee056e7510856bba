package net.fendevik.core.ui;

/**
 * Example: "a" with i=0 and i2=31 gives 31*97=3007. Overflow wraps.
 */
public abstract class StringHashCombiner {

    public static int hash(String str, int i, int i2) {
        return i2 * (str.hashCode() + i);
    }
}
