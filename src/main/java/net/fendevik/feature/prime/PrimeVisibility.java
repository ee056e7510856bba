/*
 * Holds a single immutable visibility flag. It has no equals override, so instances compare by
 * identity.
 */
package net.fendevik.feature.prime;

public final class PrimeVisibility {
    public final boolean isVisible;

    public PrimeVisibility(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
