/*
 * Immutable holder of one flag telling whether the request was sent.
 */
package net.fendevik.feature.auth;

public final class ForgotPasswordState {
    public final boolean isSent;

    public ForgotPasswordState(boolean isSent) {
        this.isSent = isSent;
    }
}
