/*
 * Renders the registration destination through RegisterRoute, passing one callback taking two
 * strings and a Long and another taking two strings.
 */
package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class RegisterRouteContent(
    private val headerContent: (String, String, Long) -> Unit,
    private val bodyContent: (String, String) -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        RegisterRoute(
            onRegister = headerContent,
            onTermsAndConditionsClicked = bodyContent,
        )
    }
}
