/*
 * Immutable holder of one flag telling whether loading is in progress.
 */
package net.fendevik.feature.auth;

public final class LoadingState {
    public final boolean isLoading;

    public LoadingState(boolean isLoading) {
        this.isLoading = isLoading;
    }
}
