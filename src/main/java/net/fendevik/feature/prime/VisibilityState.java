/*
 * Immutable holder of one visibility flag. equals is not overridden, so two holders with the same
 * flag are still unequal.
 */
package net.fendevik.feature.prime;

public final class VisibilityState {

    public final boolean isShowing;

    public VisibilityState(boolean isShowing) {
        this.isShowing = isShowing;
    }
}
