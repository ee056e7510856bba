package net.fendevik.feature.menu;

/**
 * Helper for generating hash codes.
 */
public abstract class HashUtils {
    public static int combineHash(String s, int initialHash, int multiplier) {
        // Throws on a null string, and overflow wraps. Example: ("a", 0, 31) gives (97 + 0) * 31 =
        // 3007.
        return (s.hashCode() + initialHash) * multiplier;
    }
}
