/*
 * Gives a PasswordLoginEntry to the login view model, then passes its phone number and country
 * code to the ResetPasswordOtpViewModel.
 */
package net.fendevik.feature.auth

import net.fendevik.core.navigation.entry.PasswordLoginEntry

internal fun passwordLoginNavigation(
    viewModel : PasswordLoginViewModel,
    args : PasswordLoginEntry,
    navigator : ResetPasswordOtpViewModel,
) {
    viewModel.onEvent(SetArgs(args))
    navigator.onEvent(
        SetPhoneCountryEvent(
            phoneNumber = args.phoneNumber,
            countryCode = args.countryCode
        )
    )
}
