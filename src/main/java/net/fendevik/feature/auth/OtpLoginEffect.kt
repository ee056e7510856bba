/*
 * Gives the login view model the entry's phone number, then starts the countdown from the entry's
 * OTP seconds.
 */
package net.fendevik.feature.auth

import net.fendevik.core.navigation.entry.OtpLoginEntry

internal fun otpLoginEffect(loginViewModel: LoginViewModel, loginEntry: OtpLoginEntry, timerHandler: CountdownViewModel) {
    loginViewModel.handleEvent(SetPhoneEvent(loginEntry.phoneNumber))
    timerHandler.startTimer(StartTimer(loginEntry.otpTimeSeconds))
}
