/*
 * Folds an int into a running hash. Integer.hashCode returns the value itself, so 5, 2 and 31 give
 * (5 + 2) * 31 = 217.
 */
package net.fendevik.feature.order.cart.domain.model;

public abstract class IntHashing {
    public static int combineHash(int value, int initialHash, int hashFactor) {
        return (Integer.hashCode(value) + initialHash) * hashFactor;
    }
}
