/*
 * Maps resend-OTP state to RegisterFormState: canResend, its negation, and remainingSeconds times
 * 60.
 */
package net.fendevik.feature.auth

import java.util.concurrent.TimeUnit

fun ResendOtpState.toTimerState(): RegisterFormState {
    return RegisterFormState(
        canResend,
        !canResend,
        TimeUnit.MINUTES.toSeconds(remainingSeconds)
    )
}
