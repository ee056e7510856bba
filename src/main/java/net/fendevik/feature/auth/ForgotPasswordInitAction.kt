/*
 * Prepares the reset-password screen from a navigation entry: it hands the entry to the reset view
 * model, forwards the phone number and country code to the OTP view model, then starts the
 * countdown.
 */
package net.fendevik.feature.auth

import net.fendevik.core.navigation.entry.ForgotPasswordEntry

internal class ForgotPasswordInitAction(
    private val navigator: ResetPasswordViewModel,
    private val entry: ForgotPasswordEntry,
    private val phoneHandler: ResetPasswordOtpViewModel,
    private val viewModel: CountdownViewModel,
) {
    operator fun invoke() {
        navigator.onEvent(
            SetArgsAction(entry),
        )

        phoneHandler.onEvent(
            SetPhoneCountryEvent(
                phoneNumber = entry.phoneNumber,
                countryCode = entry.countryCode,
            ),
        )

        viewModel.startTimer(
            StartTimer(
                TIMER_PERIOD_SECONDS,
            ),
        )
    }

    private companion object {
        /**
         * Sent to StartTimer as seconds, giving a one-minute countdown.
         */
        const val TIMER_PERIOD_SECONDS = 60L
    }
}
