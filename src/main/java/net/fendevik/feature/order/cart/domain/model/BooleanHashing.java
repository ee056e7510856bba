/*
 * Folds a boolean into a running hash as (Boolean.hashCode(value) + initialHash) * hashFactor. For
 * example, true (1231), 0 and 31 give 38161.
 */
package net.fendevik.feature.order.cart.domain.model;

public abstract class BooleanHashing {
    public static int combineHash(boolean value, int initialHash, int hashFactor) {
        return (Boolean.hashCode(value) + initialHash) * hashFactor;
    }
}
