/*
 * Builds the SDK's Compose navigation graph from two shared values: the destination the host asked
 * for and the vertical-host flag, both read from SdkStateHolder. AppGraph collects both and
 * recreates the nav host whenever either changes. The host's builder passes them to addMainRoute.
 * addMainRoute turns the destination into a screen deep link and registers the main screen with
 * it, giving no deep link when the destination is null.
 */
package net.fendevik.noon.sdk

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import kotlinx.coroutines.flow.asStateFlow
import net.fendevik.core.navigation.entry.FendevikEntry
import net.fendevik.core.navigation.entry.MainEntry
import net.fendevik.core.navigation.extensions.FendevikNavHost
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.core.navigation.extensions.deepLink.FendevikScreensDestinations
import net.fendevik.feature.main.presentation.ui.main.mainScreenRoute
import net.fendevik.noon.sdk.presentation.sdkManager.host.noon.model.FendevikDestination

@Composable
fun AppGraph(
    navController: NavHostController = rememberNavController(),
) {
    // Passing an initial value makes collectAsState use the plain Flow overload, so the first
    // composition sees null until the first value is collected.
    val fendevikDestination by SdkStateHolder.destination.asStateFlow().collectAsState(initial = null)
    // Stays a nullable Boolean and is passed down unchanged, so null reaches the main screen until
    // a value arrives.
    val isNoonTab by SdkStateHolder.isHostVertical.asStateFlow().collectAsState(initial = null)

    // Rebuilds the nav host whenever the requested destination or the tab flag changes
    key(fendevikDestination, isNoonTab) {
        // The builder lambda captures the values from this composition, so only the key rebuild
        // lets new values reach the graph. The navController is created outside the key block, so
        // the same controller is kept across rebuilds.
        FendevikNavHost(
            navController = navController,
            startDestination = MainEntry,
            route = FendevikEntry::class,
            builder = { addMainRoute(fendevikDestination, isNoonTab) },
        )
    }
}

/**
 * Registers only the main screen route; the destination chooses which screen that route opens
 * through its deep link.
 */
fun NavGraphBuilder.addMainRoute(
    fendevikDestination: FendevikDestination?,
    isNoonTab: Boolean?,
) {
    // Convert the SDK's FendevikDestination into a FendevikDeepLinkType screen
    val deepLinkType = fendevikDestination?.let { destination ->
        val screenDestination = when (destination) {
            is FendevikDestination.Home -> FendevikScreensDestinations.Home
            is FendevikDestination.RestaurantDetails ->
                FendevikScreensDestinations.RestaurantDetails(restaurantId = destination.restaurantId)

            is FendevikDestination.MenuItemDetails ->
                FendevikScreensDestinations.MenuItemDetails(
                    restaurantId = destination.restaurantId,
                    menuItemId = destination.menuItemId
                )

            is FendevikDestination.MyOrders -> FendevikScreensDestinations.MyOrders
            is FendevikDestination.OrderDetails ->
                FendevikScreensDestinations.OrderDetails(orderId = destination.orderId)

            is FendevikDestination.MyCoupons -> FendevikScreensDestinations.MyCoupons
        }
        // Every FendevikDestination case maps to a screen, so any non-null destination yields a deep
        // link.
        FendevikDeepLinkType.Screen(destination = screenDestination)
    }

    // Both arguments may be null, for example before the state holder emits or when no destination
    // was requested.
    mainScreenRoute(
        deepLink = deepLinkType,
        isFendevikVisible = isNoonTab,
    )
}
