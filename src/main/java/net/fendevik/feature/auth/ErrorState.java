/*
 * Immutable holder of one flag telling whether an error is present.
 */
package net.fendevik.feature.auth;

public final class ErrorState {
    public final boolean hasError;

    public ErrorState(boolean hasError) {
        this.hasError = hasError;
    }
}
