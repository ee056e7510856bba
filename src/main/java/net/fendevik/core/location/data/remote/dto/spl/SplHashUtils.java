package net.fendevik.core.location.data.remote.dto.spl;

public abstract class SplHashUtils {
    /**
     * A null obj throws; overflow wraps silently. Example: hash 5, i 1, i2 31 gives 186.
     */
    public static int combineHash(String obj, int i, int i2) {
        return (obj.hashCode() + i) * i2;
    }
}
