/*
 * Creates the store menu's content once per call, outside the destination lambda, and reuses that
 * one instance each time StoreMenuEntry is shown.
 */
package net.fendevik.feature.menu.presentation.ui.storemenu

import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.feature.menu.StoreMenuRouteContent
import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction

/** Registers the store menu destination; every navigation action goes to [onNavigationAction]. */
fun NavGraphBuilder.storeMenuRoute(
    modifier: Modifier = Modifier,
    onNavigationAction: (StoreMenuNavigationAction) -> Unit,
) {
    val content = StoreMenuRouteContent(modifier, onNavigationAction)
    // this is the destination's animation scope, and it is passed to content on each composition
    // together with the back stack entry.
    composable<StoreMenuEntry> { entry -> content(this, entry) }
}
