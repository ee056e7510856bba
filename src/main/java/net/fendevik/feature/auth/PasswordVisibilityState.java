/*
 * Immutable holder of one flag telling whether the password is shown.
 */
package net.fendevik.feature.auth;

public final class PasswordVisibilityState {
    public final boolean isVisible;

    public PasswordVisibilityState(boolean isVisible) {
        this.isVisible = isVisible;
    }
}
