/*
 * Shows the password login screen either directly through PasswordLoginScreen or as the
 * PasswordLoginEntry navigation destination. Both paths wrap the phone number and the country
 * code, a String here unlike the OTP screen's Long, in a PasswordLoginEntry. They pass it to
 * PasswordLoginRoute together with the login and forgot-password callbacks.
 */
package net.fendevik.feature.auth.presentation.ui.passwordlogin

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.PasswordLoginEntry
import net.fendevik.feature.auth.PasswordLoginRoute

/**
 * Outside the navigation graph, the caller supplies both the logged-in and the forgot-password
 * handlers itself.
 */
@Composable
fun PasswordLoginScreen(
    phoneNumber: String,
    countryCode: String,
    onLoggedIn: () -> Unit,
    forgotPasswordRequested: (phoneNumber: String, countryCode: String) -> Unit,
) {
    PasswordLoginRoute(
        args = PasswordLoginEntry(phoneNumber, countryCode),
        onLoggedIn = onLoggedIn,
        forgotPasswordRequested = forgotPasswordRequested
    )
}

/**
 * This route only forwards navigateToForgotPassword. It never calls the callback itself or picks
 * its arguments.
 */
fun NavGraphBuilder.passwordLoginScreenRoute(
    navigateBack: () -> Unit,
    navigateToForgotPassword: (phoneNumber: String, countryCode: String) -> Unit
) {
    // Every transition is a plain fade, and a finished login is reported through navigateBack.
    composable<PasswordLoginEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }
    ) { backStackEntry ->
        // The destination's arguments are read back from the back stack entry
        PasswordLoginRoute(
            args = backStackEntry.toRoute<PasswordLoginEntry>(),
            onLoggedIn = navigateBack,
            forgotPasswordRequested = navigateToForgotPassword
        )
    }
}
