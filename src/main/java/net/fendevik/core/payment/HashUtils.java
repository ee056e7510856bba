package net.fendevik.core.payment;

/**
 * Combines a string's hash code with another value.
 */
public abstract class HashUtils {
    
    /**
     * For a string hashing to 10, with other 3 and prime 31, the result is 403. Overflow wraps
     * silently, and a null string throws.
     */
    public static int hashCombine(String text, int other, int prime) {
        return (text.hashCode() + other) * prime;
    }
}
