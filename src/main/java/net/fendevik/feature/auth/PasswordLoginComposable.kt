/*
 * Turns a navigation back-stack entry into the password login screen. invoke decodes the entry's
 * typed PasswordLoginEntry route and passes it to PasswordLoginRoute together with the stored
 * callbacks.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.PasswordLoginEntry

internal class PasswordLoginComposable(
    private val onBack: () -> Unit,
    private val forgotPasswordRequested: (String, String) -> Unit
) {
    @Composable
    operator fun AnimatedContentScope.invoke(entry: NavBackStackEntry) {
        val route: PasswordLoginEntry = entry.toRoute()
        // A finished login calls onBack, so success leaves this screen by going back rather than
        // by moving forward.
        PasswordLoginRoute(
            args = route,
            onLoggedIn = onBack,
            forgotPasswordRequested = forgotPasswordRequested
        )
    }
}
