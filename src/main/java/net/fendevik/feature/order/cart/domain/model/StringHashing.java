package net.fendevik.feature.order.cart.domain.model;

public abstract class StringHashing {
    /**
     * Computes (value.hashCode() + initialHash) * hashFactor; a null value throws.
     */
    public static int combineHash(String value, int initialHash, int hashFactor) {
        return (value.hashCode() + initialHash) * hashFactor;
    }
}
