/*
 * Turns the deep link held in the main screen state into one navigation call, then sends a refresh
 * event to the view model. Pik and NoonMinutes links pass their path on, and WebUrl passes its
 * url. Screen links are matched on their destination to a typed entry. An OrderDetails destination
 * is wrapped in a UiOrderInfo and passed on as a JSON string. When state.deepLink is null, nothing
 * is navigated and no refresh event is sent.
 */
package net.fendevik.feature.main

import androidx.navigation.NavHostController
import kotlinx.coroutines.CoroutineScope
import kotlinx.serialization.json.Json
import net.fendevik.core.navigation.entry.HomeEntry
import net.fendevik.core.navigation.entry.MyCouponsEntry
import net.fendevik.core.navigation.entry.NoonMinutesEntry
import net.fendevik.core.navigation.entry.PikEntry
import net.fendevik.core.navigation.entry.StoreMenuEntry
import net.fendevik.core.navigation.entry.WebViewEntry
import net.fendevik.core.navigation.entry.order.MyOrdersEntry
import net.fendevik.core.navigation.entry.order.OrderDetailsEntry
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.core.navigation.extensions.deepLink.FendevikScreensDestinations
import net.fendevik.core.navigation.extensions.navigateSafe
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo
import timber.log.Timber

internal suspend fun CoroutineScope.DeepLinkNavigationEffect(
    state: MainScreenState,
    navController: NavHostController,
    manipulator: MainViewModel
) {
    state.deepLink?.let { deepLinkType ->
        when (deepLinkType) {
            is FendevikDeepLinkType.Pik -> navController.navigateSafe(route = PikEntry(deepLinkPath = deepLinkType.deepLinkPath))
            is FendevikDeepLinkType.NoonMinutes ->
                navController.navigateSafe(
                    route = NoonMinutesEntry(deepLink = deepLinkType.deepLinkPath)
                )
            is FendevikDeepLinkType.Screen ->
                when (deepLinkType.destination) {
                    is FendevikScreensDestinations.Home -> navController.navigateSafe(route = HomeEntry)
                    is FendevikScreensDestinations.RestaurantDetails ->
                        navController.navigateSafe(
                            route = StoreMenuEntry(
                                storeId = (deepLinkType.destination as FendevikScreensDestinations.RestaurantDetails).restaurantId
                            )
                        )
                    is FendevikScreensDestinations.MenuItemDetails -> {
                        // StoreMenuEntry gets both the restaurant id and the menu item id here,
                        // while the RestaurantDetails branch above passes only storeId.
                        val details = deepLinkType.destination as FendevikScreensDestinations.MenuItemDetails
                        navController.navigateSafe(
                            route =
                                StoreMenuEntry(
                                    storeId = details.restaurantId,
                                    itemId = details.menuItemId
                                )
                        )
                    }
                    is FendevikScreensDestinations.MyOrders -> navController.navigateSafe(route = MyOrdersEntry)
                    is FendevikScreensDestinations.OrderDetails -> {
                        // Only orderId comes from the deep link; branchId, orderStatus and
                        // callGameApi are fixed values.
                        val uiOrderInfo =
                            UiOrderInfo(
                                orderId = (deepLinkType.destination as FendevikScreensDestinations.OrderDetails).orderId,
                                branchId = "",
                                orderStatus = "",
                                callGameApi = false
                            )
                        // A serialization failure is caught here, so it cannot stop the navigation
                        // call below.
                        val encodedOrderInfo =
                            try {
                                Json.encodeToString(UiOrderInfo.serializer(), uiOrderInfo)
                            } catch (e: Exception) {
                                // The exception is logged, and null is used as the encoded value.
                                Timber.e(e)
                                null
                            }
                        // A failed encoding still navigates to order details, with an empty string
                        // as the order info argument.
                        navController.navigateSafe(route = OrderDetailsEntry(encodedOrderInfo ?: ""))
                    }
                    is FendevikScreensDestinations.MyCoupons ->
                        navController.navigateSafe(
                            route = MyCouponsEntry
                        )
                }
            is FendevikDeepLinkType.WebUrl -> navController.navigateSafe(route = WebViewEntry(url = deepLinkType.url))
        }
        // This is sent after the navigation call whichever branch was taken, as long as
        // state.deepLink was non-null.
        manipulator.onEvent(MainEventRefresh.instance)
    }
}
