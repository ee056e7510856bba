/*
 * Adapts StoreMenuRoute to the content signature of a navigation destination. It ignores the
 * animated scope and back-stack entry it receives. It passes the stored modifier through and sends
 * navigation actions to the stored callback.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction

internal class StoreMenuRouteContent(
    private val modifier: Modifier,
    private val content: (StoreMenuNavigationAction) -> Unit
) {

    @Composable
    operator fun invoke(
        animated: AnimatedContentScope,
        entry: NavBackStackEntry
    ) {
        StoreMenuRoute(
            modifier = modifier,
            onNavigationAction = content
        )
    }
}
