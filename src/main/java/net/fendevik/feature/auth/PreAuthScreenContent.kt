package net.fendevik.feature.auth

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry

internal class PreAuthScreenContent(
    private val header: HeaderContent,
    private val body: BodyContent,
    private val onPrimaryClick: () -> Unit,
    private val onSecondaryClick: () -> Unit,
) {
    @Composable
    operator fun invoke(
        scope: AnimatedContentScope,
        entry: NavBackStackEntry,
    ) {
        // The animation scope and back stack entry are not passed on. PreAuthRoute gets only the
        // content and handlers fixed at construction.
        PreAuthRoute(
            headerContent = header,
            bodyContent = body,
            onPrimaryClick = onPrimaryClick,
            onSecondaryClick = onSecondaryClick,
        )
    }
}
