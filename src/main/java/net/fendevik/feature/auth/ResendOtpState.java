/*
 * Immutable pair: whether an OTP can be resent now, and the seconds left before it can.
 */
package net.fendevik.feature.auth;

public final class ResendOtpState {
    public final boolean canResend;

    public final long remainingSeconds;

    public ResendOtpState(boolean canResend, long remainingSeconds) {
        this.canResend = canResend;
        this.remainingSeconds = remainingSeconds;
    }
}
