/*
 * Shows the pre-auth screen, which offers OTP login, password login, registration and a terms
 * action as four callbacks. PreAuthScreen and the PreAuthEntry destination both render
 * PreAuthRoute and only forward those callbacks. The entry carries no arguments, so the
 * destination lambda never reads its back stack entry.
 */
package net.fendevik.feature.auth.presentation.ui.preauth

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.PreAuthEntry
import net.fendevik.feature.auth.PreAuthRoute

@Composable
fun PreAuthScreen(
    loginOtp: (phoneNumber: String, countryCode: Long) -> Unit,
    loginPassword: (phoneNumber: String, countryCode: String) -> Unit,
    onRegisterClicked: () -> Unit,
    onNoonTermsClicked: () -> Unit,
) {
    PreAuthRoute(
        loginOtp = loginOtp,
        loginPassword = loginPassword,
        onRegisterClicked = onRegisterClicked,
        onNoonTermsClicked = onNoonTermsClicked
    )
}

fun NavGraphBuilder.preAuthScreenRoute(
    navigateToOtpLogin: (phoneNumber: String, otpTimeSeconds: Long) -> Unit,
    navigateToPasswordLogin: (phoneNumber: String, countryCode: String) -> Unit,
    navigateToRegister: () -> Unit,
    navigateToVerifyPhoneNumber: () -> Unit
) {
    composable<PreAuthEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }
    ) {
        // Parameter names are not part of a Kotlin function type, so the Long that PreAuthRoute
        // passes to loginOtp reaches navigateToOtpLogin as its second argument. The terms click
        // goes to navigateToVerifyPhoneNumber.
        PreAuthRoute(
            loginOtp = navigateToOtpLogin,
            loginPassword = navigateToPasswordLogin,
            onRegisterClicked = navigateToRegister,
            onNoonTermsClicked = navigateToVerifyPhoneNumber
        )
    }
}
