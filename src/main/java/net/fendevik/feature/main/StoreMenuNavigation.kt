package net.fendevik.feature.main

import androidx.compose.foundation.background
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.navigation.entry.ReelsEntry
import net.fendevik.core.navigation.entry.order.CartEntry
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction
import net.fendevik.feature.menu.presentation.ui.storemenu.storeMenuRoute
import net.fendevik.feature.reels.presentation.data.ReelSpot

/**
 *  Store-menu and cart navigation.
 *
 *  Login navigation is tenant-aware: Fendevik navigates to PreAuthEntry,
 *  Noon delegates back to the host platform.
 */

/**
 * Registers the store-menu compositional route with inline navigation handling.
 *
 * @param promptHostLogin Invoked when a Noon user reaches a gate requiring authentication.
 */
internal fun NavGraphBuilder.registerStoreMenuRoute(
    navController: NavHostController,
    promptHostLogin: () -> Unit,
    tenant: Tenant
) {
    // The white background covers the whole store-menu route.
    storeMenuRoute(
        modifier = Modifier.background(Color.White)
    ) { action ->
        when (action) {
            is StoreMenuNavigationAction.NavigateBack -> {
                navController.navigateUp()
            }

            is StoreMenuNavigationAction.NavigateToCartScreen -> {
              // CartEntry carries the restaurant as a JSON string, so it is serialized before
              // navigating.
              val jsonString = action.restaurant.toCartJson()
              navController.navigateSafe(CartEntry(cartRestaurant = jsonString))
            }

            is StoreMenuNavigationAction.NavigateToBitesScreen -> {
                // No reel is picked first; the reels of this restaurant's branch, shown at the
                // Restaurant spot.
                navController.navigateSafe(ReelsEntry(null, action.restaurantId, action.branchId, ReelSpot.Restaurant.name))
            }

            is StoreMenuNavigationAction.NavigateToLoginScreen -> {
                // Whether login is shown depends on the tenant: Fendevik navigates to PreAuthEntry,
                // and Noon calls promptHostLogin.
                navController.navigateToLogin(
                    tenant = tenant,
                    promptHostLogin = promptHostLogin,
                )
            }
        }
    }
}
