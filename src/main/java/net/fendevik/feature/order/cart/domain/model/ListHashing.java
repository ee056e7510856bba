/*
 * Folds a list into a running hash through List.hashCode, which depends on element order and on
 * each element's hashCode; a null list throws.
 */
package net.fendevik.feature.order.cart.domain.model;

import java.util.List;

public abstract class ListHashing {
    public static int combineHash(List<?> list, int initialHash, int hashFactor) {
        return (list.hashCode() + initialHash) * hashFactor;
    }
}
