package net.fendevik.feature.main

import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.core.navigation.extensions.popBackSafe
import net.fendevik.feature.reels.presentation.data.reels.ReelAction
import net.fendevik.feature.reels.presentation.data.reels.UIReelFeatureAction
import net.fendevik.feature.reels.presentation.ui.reelsScreenRoute

/**
 * Registers the Reels navigation route with the given [NavHostController].
 *
 * @param navController The NavHostController used for navigation.
 */
fun NavGraphBuilder.addReelsRoute(navController: NavHostController) = reelsScreenRoute(
    reelAction = { action ->
        handleReelAction(navController, action)
    },
    unAuthorized = {
        popBack(navController)
    },
) { NoReelsFound() }

/**
 * Handles navigation and actions triggered from the Reels screen.
 *
 * @param navController The NavController to use for navigation.
 * @param action The ReelAction representing the clicked action.
 */
private fun handleReelAction(navController: NavController, action: ReelAction) {
    // Only the two store-menu cases go through navigateSafe; the external link uses plain
    // navigate.
    when (action) {
        is ReelAction.OpenExternalLink -> {
            navController.navigate(WebViewEntry(url = action.link))
        }
        is ReelAction.OpenFeature -> {
            when (action.featureAction) {
                UIReelFeatureAction.WALLET -> {
                    // TODO Navigate to wallet
                }

                UIReelFeatureAction.PRIME -> {
                    // TODO Navigate to Subscribe
                }

                UIReelFeatureAction.EXPLORE -> {
                    //  TODO Navigate to Main Screen and select Explore category
                }
            }
        }

        is ReelAction.OpenRestaurant -> {
            // Opens the store menu with no item selected; the action's restaurantId is passed as
            // the store id.
            navController.navigateSafe(StoreMenuEntry(storeId = action.restaurantId))
        }
        is ReelAction.OpenItem -> {
            // Same menu as OpenRestaurant, plus the item id so that item is targeted on arrival.
            navController.navigateSafe(
                StoreMenuEntry(
                    storeId = action.restaurantId,
                    itemId = action.itemId
                )
            )
        }
    }


}

/**
 * Pops back in the navigation stack safely.
 *
 * @param navController The NavController to pop back from.
 */
private fun popBack(navController: NavController) {
    // This is the only navigation the back press triggers.
    navController.popBackSafe()
}
