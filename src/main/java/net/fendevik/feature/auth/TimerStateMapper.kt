package net.fendevik.feature.auth

import java.util.concurrent.TimeUnit

/**
 * When a resend is allowed the form is valid, and otherwise it counts as submitting.
 */
fun ResendOtpState.toTimerState(): RegisterFormState {
    return RegisterFormState(
        isValid = canResend,
        isSubmitting = !canResend,
        timeoutMillis = TimeUnit.MINUTES.toSeconds(remainingSeconds)
    )
}
