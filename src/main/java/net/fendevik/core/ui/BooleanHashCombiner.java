package net.fendevik.core.ui;

/**
 * Boolean hashes are 1231 or 1237, so true with i=0 and i2=31 gives 38161.
 */
public abstract class BooleanHashCombiner {

    public static int hash(boolean z, int i, int i2) {
        return i2 * (Boolean.hashCode(z) + i);
    }
}
