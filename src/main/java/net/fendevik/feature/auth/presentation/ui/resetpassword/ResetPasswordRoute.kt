/*
 * Adds the forgot-password destination, keyed by ForgotPasswordEntry, to a navigation graph. Its
 * phone number and country code are decoded from the back stack entry and passed to
 * ResetPasswordRoute, whose completion callback leads to password login.
 */
package net.fendevik.feature.auth.presentation.ui.resetpassword

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.ForgotPasswordEntry
import net.fendevik.feature.auth.ResetPasswordRoute

@Composable
internal fun ForgotPasswordScreen(
    phoneNumber: String,
    countryCode: String,
    onPasswordReseted: (String, String) -> Unit
) {
    // A new ForgotPasswordEntry is built from just the two strings, so ResetPasswordRoute gets
    // only what this wrapper was given.
    ResetPasswordRoute(
        args = ForgotPasswordEntry(phoneNumber, countryCode),
        onPasswordReseted = onPasswordReseted
    )
}


internal fun NavGraphBuilder.forgotPasswordScreenRoute(
    navigateToPasswordLogin: (String, String) -> Unit
) {
    composable<ForgotPasswordEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() },
    ) { backStackEntry ->
        val entry = backStackEntry.toRoute<ForgotPasswordEntry>()
        ForgotPasswordScreen(entry.phoneNumber, entry.countryCode, navigateToPasswordLogin)
    }
}
