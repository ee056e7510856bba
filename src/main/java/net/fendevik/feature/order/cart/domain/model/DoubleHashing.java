/*
 * Folds a double into a running hash as (Double.hashCode(value) + initialHash) * hashFactor, and
 * int overflow wraps around.
 */
package net.fendevik.feature.order.cart.domain.model;

public abstract class DoubleHashing {
    public static int combineHash(double value, int initialHash, int hashFactor) {
        return (Double.hashCode(value) + initialHash) * hashFactor;
    }
}
