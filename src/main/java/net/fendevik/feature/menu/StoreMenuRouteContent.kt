package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

internal class StoreMenuRouteContent(
    private val modifier: Modifier,
    private val content: (StoreMenuNavigationAction) -> Unit
) {

    /**
     * The animation scope and back stack entry are ignored; every entry gets the same modifier and
     * callback.
     */
    @Composable
    operator fun invoke(
        animated: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        StoreMenuScreen(
            modifier = modifier,
            onNavigate = content
        )
    }
}
