/*
 * Shows the OTP login screen in one of two ways: OtpLoginScreen builds an OtpLoginEntry from plain
 * arguments, and otpLoginScreenRoute registers OtpLoginEntry as a navigation destination. Both
 * pass the entry to OtpLoginRoute, so the screen gets the same arguments either way.
 */
package net.fendevik.feature.auth.presentation.ui.otplogin

import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.OtpLoginEntry
import net.fendevik.feature.auth.OtpLoginRoute

@Composable
fun OtpLoginScreen(
    phoneNumber: String,
    countryCode: Long,
    onLoggedIn: () -> Unit
) {
    OtpLoginRoute(
        args = OtpLoginEntry(phoneNumber, countryCode),
        onLoggedIn = onLoggedIn
    )
}

fun NavGraphBuilder.otpLoginScreenRoute(popBackStack: () -> Unit) {
    // Pushing and popping use the same fades, and a finished login runs the graph's popBackStack
    // rather than a callback the screen picks.
    composable<OtpLoginEntry>(
        enterTransition = { fadeIn() },
        exitTransition = { fadeOut() },
        popEnterTransition = { fadeIn() },
        popExitTransition = { fadeOut() }
    ) { backStackEntry ->
        // The destination's arguments are read back from the back stack entry
        OtpLoginRoute(
            args = backStackEntry.toRoute<OtpLoginEntry>(),
            onLoggedIn = popBackStack
        )
    }
}
