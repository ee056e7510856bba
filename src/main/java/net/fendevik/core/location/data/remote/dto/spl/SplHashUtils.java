package net.fendevik.core.location.data.remote.dto.spl;

public abstract class SplHashUtils {
    /**
     * A null value throws; overflow wraps silently. Example: hash 5, initialHash 1, multiplier 31 gives 186.
     */
    public static int combineHash(String value, int initialHash, int multiplier) {
        return (value.hashCode() + initialHash) * multiplier;
    }
}
