/*
 * Immutable holder of one flag telling whether the terms were accepted.
 */
package net.fendevik.feature.auth;

public final class TermsAcceptanceState {
    public final boolean isAccepted;

    public TermsAcceptanceState(boolean isAccepted) {
        this.isAccepted = isAccepted;
    }
}
