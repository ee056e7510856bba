package net.fendevik.feature.order.cart.domain.model;

public abstract class StringHashing {
    /**
     * Computes (str.hashCode() + initialHash) * hashFactor; a null str throws.
     */
    public static int combineHash(String str, int initialHash, int hashFactor) {
        return (str.hashCode() + initialHash) * hashFactor;
    }
}
