/*
 * Wires the authentication screens into the navigation graph by handing each screen route lambdas
 * that turn its events into NavController calls through private helpers. Pre-auth leads to OTP
 * login, password login or registration. Password login leads to forgot-password, which returns to
 * a fresh password login, and registration leads to phone verification. Forward moves go through
 * navigateSafe with typed entries, while backward moves unwind the stack with popUntil or popUpTo
 * so that finished auth screens are removed from it.
 */
package net.fendevik.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import net.fendevik.core.navigation.entry.ForgotPasswordEntry
import net.fendevik.core.navigation.entry.OtpLoginEntry
import net.fendevik.core.navigation.entry.PasswordLoginEntry
import net.fendevik.core.navigation.entry.PreAuthEntry
import net.fendevik.core.navigation.entry.RegisterEntry
import net.fendevik.core.navigation.entry.VerifyPhoneNumberEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.popUntil
import net.fendevik.feature.auth.presentation.ui.otplogin.otpLoginScreenRoute
import net.fendevik.feature.auth.presentation.ui.passwordlogin.passwordLoginScreenRoute
import net.fendevik.feature.auth.presentation.ui.preauth.preAuthScreenRoute
import net.fendevik.feature.auth.presentation.ui.register.registerScreenRoute
import net.fendevik.feature.auth.presentation.ui.resetpassword.forgotPasswordScreenRoute
import net.fendevik.feature.auth.presentation.ui.verifyphonenumber.verifyPhoneNumberScreenRoute

internal fun NavGraphBuilder.registerAuthRoutes(navController: NavHostController) {
    preAuthScreenRoute(
        navigateToOtpLogin = { phoneNumber, otpTimeSeconds ->
            navController.navigateToOtpLogin(phoneNumber, otpTimeSeconds)
        },
        navigateToPasswordLogin = { phoneNumber, countryCode ->
            navController.navigateToPasswordLogin(phoneNumber, countryCode)
        },
        navigateToRegister = { navController.navigateToRegister() },
        navigateToVerifyPhoneNumber = { },
    )

    otpLoginScreenRoute(popBackStack = { navController.popToPreAuthFromOtp() })

    passwordLoginScreenRoute(
        navigateBack = navController::popToPreAuthFromPassword,
        navigateToForgotPassword = { phoneNumber, countryCode ->
            navController.navigateToForgotPassword(phoneNumber, countryCode)
        },
    )

    forgotPasswordScreenRoute(
        navigateToPasswordLogin = { phoneNumber, countryCode ->
            navController.navigateToPasswordLoginInclusive(phoneNumber, countryCode)
        },
    )

    // The register screen's navigateBack callback receives a title and url and opens a
    // WebViewEntry with them; it does not pop the stack.
    registerScreenRoute(
        navigateToVerifyPhoneNumber = { phoneNumber, password, userId ->
            navController.navigateToVerifyPhone(phoneNumber, password, userId)
        },
        navigateBack = navController::navigateToWebView,
    )

    // After verification the stack unwinds to PreAuthEntry matched by class rather than by
    // instance, with inclusive set.
    verifyPhoneNumberScreenRoute(navigateToOnBoarding = { navController.popToPreAuth() })
}

private fun NavController.navigateToPasswordLogin(phoneNumber: String, countryCode: String) =
    navigateSafe(PasswordLoginEntry(phoneNumber, countryCode))

private fun NavController.navigateToWebView(title: String, url: String) =
    navigateSafe(WebViewEntry(title, url))

private fun NavController.navigateToForgotPassword(phoneNumber: String, countryCode: String) =
    navigateSafe(ForgotPasswordEntry(phoneNumber, countryCode))

private fun NavController.navigateToOtpLogin(phoneNumber: String, otpTimeSeconds: Long) =
    navigateSafe(OtpLoginEntry(phoneNumber, otpTimeSeconds))

/**
 * Register is popped inclusively before the push, so a stack of PreAuth, Register becomes PreAuth,
 * VerifyPhoneNumber, and Back skips registration.
 */
private fun NavController.navigateToVerifyPhone(phoneNumber: String, password: String, userId: Long) =
    navigateSafe(VerifyPhoneNumberEntry(phoneNumber, password, userId)) { popUpToRegister() }

private fun NavController.navigateToRegister() =
    navigateSafe(RegisterEntry)

/**
 * OTP and password login use separate helpers with identical bodies, each unwinding to
 * PreAuthEntry with inclusive = true.
 */
private fun NavController.popToPreAuthFromOtp() =
    popUntil(PreAuthEntry, inclusive = true)

private fun NavController.popToPreAuthFromPassword() =
    popUntil(PreAuthEntry, inclusive = true)

private fun NavController.popToPreAuth() =
    popUntil(PreAuthEntry::class, inclusive = true)

/**
 * The existing password login and everything above it are popped first, so a stack of PreAuth,
 * PasswordLogin, ForgotPassword becomes PreAuth, PasswordLogin with the new arguments, leaving
 * only one password login.
 */
private fun NavController.navigateToPasswordLoginInclusive(phoneNumber: String, countryCode: String) {
    navigateSafe(PasswordLoginEntry(phoneNumber, countryCode)) { popUpToPasswordLogin() }
}

private fun NavOptionsBuilder.popUpToPasswordLogin() {
    popUpTo(PasswordLoginEntry::class) {
        inclusive = true
    }
}

private fun NavOptionsBuilder.popUpToRegister() {
    popUpTo(RegisterEntry::class) {
        inclusive = true
    }
}
