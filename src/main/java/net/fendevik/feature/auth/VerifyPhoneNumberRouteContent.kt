/*
 * Turns a plain callback into navigation content that shows the phone-verification route.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class VerifyPhoneNumberRouteContent(private val onAction: () -> Unit) {
    /**
     * Scope and entry are ignored, and onAction is passed on as onLoggedIn.
     */
    @Composable operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) = VerifyPhoneNumberRoute(onLoggedIn = onAction)
}
