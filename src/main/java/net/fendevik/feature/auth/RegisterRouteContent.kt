package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class RegisterRouteContent(
    private val headerContent: @Composable () -> Unit,
    private val bodyContent: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // scope and entry are not read, so this route passes no navigation arguments on.
        registerRoute(
            headerContent = headerContent,
            bodyContent = bodyContent,
        )
    }
}
