/*
 * Immutable snapshot of whether the register form is valid, whether a submission is running, and a
 * timeout value in milliseconds.
 */
package net.fendevik.feature.auth;

public final class RegisterFormState {
    public final boolean isValid;

    public final boolean isSubmitting;

    public final long timeoutMillis;

    public RegisterFormState(boolean isValid, boolean isSubmitting, long timeoutMillis) {
        this.isValid = isValid;
        this.isSubmitting = isSubmitting;
        this.timeoutMillis = timeoutMillis;
    }
}
