/*
 * Builds the composable content for the OTP login destination: it decodes the back stack entry
 * into a typed OtpLoginEntry and shows OtpLoginRoute, passing onBack as its logged-in callback.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.OtpLoginEntry

internal fun otpLoginScreenRouteContent(
    onBack: () -> Unit
): @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { currentBackStackEntry ->
    OtpLoginRoute(
        args = currentBackStackEntry.toRoute<OtpLoginEntry>(),
        onLoggedIn = onBack
    )
}
