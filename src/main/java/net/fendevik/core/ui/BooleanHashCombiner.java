package net.fendevik.core.ui;

/**
 * Boolean hashes are 1231 or 1237, so true with offset=0 and multiplier=31 gives 38161.
 */
public abstract class BooleanHashCombiner {

    public static int hash(boolean value, int offset, int multiplier) {
        return multiplier * (Boolean.hashCode(value) + offset);
    }
}
