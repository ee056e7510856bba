/*
 * Immutable holder of one flag telling whether remember me is on.
 */
package net.fendevik.feature.auth;

public final class RememberMeState {
    public final boolean isRemembered;

    public RememberMeState(boolean isRemembered) {
        this.isRemembered = isRemembered;
    }
}
