/*
 * Wires the reels feature into Compose navigation: ReelScreen renders ReelsRoute with the caller's
 * action, empty-state and unauthorized callbacks, while reelsScreenRoute registers a ReelsEntry
 * destination that builds ReelsRouteContent from those same callbacks.
 */
package net.fendevik.feature.reels.presentation.ui

import androidx.compose.runtime.Composable
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import androidx.navigation.navDeepLink
import net.fendevik.core.navigation.entry.ReelsEntry
import net.fendevik.feature.reels.ReelsRouteContent
import net.fendevik.feature.reels.ReelsRoute
import net.fendevik.feature.reels.presentation.data.reels.ReelAction

@Composable
fun ReelScreen(
    reelId: String?,
    restaurantId: String?,
    branchId: String?,
    spot: String,
    noContentFound: @Composable () -> Unit,
    reelAction: (ReelAction) -> Unit,
    unAuthorized: () -> Unit,
) {

    ReelsRoute(
        reelAction = reelAction,
        noContentFound = noContentFound,
        unAuthorized = unAuthorized,
    )
}

fun NavGraphBuilder.reelsScreenRoute(
    reelAction: (ReelAction) -> Unit,
    unAuthorized: () -> Unit,
    noContentFound: @Composable () -> Unit,
) {

    // The destination is keyed by the ReelsEntry type, and the deep link also lets a URI matching
    // ReelsEntry.DEEP_LINK open it; either way the content is invoked with the current back stack
    // entry.
    composable<ReelsEntry>(
        deepLinks = listOf(
            navDeepLink {
                uriPattern = ReelsEntry.DEEP_LINK
            },
        ),
    ) { backStackEntry ->

        with(
            ReelsRouteContent(
                onEvent = {
                    reelAction(it)
                },
                onBack = {
                    unAuthorized()
                },
                content = noContentFound,
            )
        ) { invoke(backStackEntry) }
    }
}
