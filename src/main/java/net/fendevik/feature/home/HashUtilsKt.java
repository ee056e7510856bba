package net.fendevik.feature.home;

public abstract class HashUtilsKt {
    public static final int combineHash(boolean z, int i, int i2) {
        // Example: combineHash(true, 5, 31) = (5 + 1231) * 31 = 38316. Overflow wraps silently.
        return (i + Boolean.hashCode(z)) * i2;
    }
}
