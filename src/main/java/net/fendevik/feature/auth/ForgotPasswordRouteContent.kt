/*
 * Renders the forgot-password destination by decoding the back stack entry's typed route into a
 * ForgotPasswordEntry and passing it to ResetPasswordRoute with the completion callback.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import net.fendevik.core.navigation.entry.ForgotPasswordEntry

internal class ForgotPasswordRouteContent(
    private val onPasswordReseted: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // toRoute only succeeds when this entry belongs to a ForgotPasswordEntry destination.
        ResetPasswordRoute(
            args = entry.toRoute<ForgotPasswordEntry>(),
            onPasswordReseted = onPasswordReseted,
        )
    }
}
