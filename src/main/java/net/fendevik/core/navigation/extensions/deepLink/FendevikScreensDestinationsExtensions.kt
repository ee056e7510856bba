/*
 * Maps a link string to an in-app screen. Branches are tried in a fixed order, and each checks
 * whether the whole string or its decoded type query parameter starts with a known type key, then
 * reads identifiers from the query. It returns null when nothing matches, which handleDeepLink
 * turns into a web URL.
 */
@file:JvmName("FendevikScreensDestinationsKt")

package net.fendevik.core.navigation.extensions.deepLink

import android.net.Uri

internal fun String.getFendevikScreenDestination(): FendevikScreensDestinations? {
    val uri = Uri.parse(this)
    val type = uri.getQueryParameter(DEEP_LINK_TYPE)
    // The first matching branch wins, and because matching uses startsWith, a type such as "Home
    // Feed" still resolves to Home.
    return when {
        // Match either a raw link prefix or the "type" query parameter
        this.startsWith(DEEP_LINK_HOME_TYPE_KEY) || type?.startsWith(DEEP_LINK_HOME_TYPE_KEY) == true -> {
            FendevikScreensDestinations.Home
        }

        this.startsWith(DEEP_LINK_RESTAURANT_TYPE_KEY) || type?.startsWith(DEEP_LINK_RESTAURANT_TYPE_KEY) == true -> {
            // A missing restaurant_id still yields a destination, with an empty id.
            val restaurantId = uri.getQueryParameter(DEEP_LINK_RESTAURANT_ID) ?: ""
            FendevikScreensDestinations.RestaurantDetails(restaurantId)
        }

        this.startsWith(DEEP_LINK_MENU_ITEM_TYPE_KEY) || type?.startsWith(DEEP_LINK_MENU_ITEM_TYPE_KEY) == true -> {
            // Type Share Menu Item with restaurant_id 5 and item_id 9 yields MenuItemDetails("5",
            // "9").
            val restaurantId = uri.getQueryParameter(DEEP_LINK_RESTAURANT_ID) ?: ""
            val menuItemId = uri.getQueryParameter(DEEP_LINK_MENU_ITEM_ID) ?: ""
            FendevikScreensDestinations.MenuItemDetails(restaurantId, menuItemId)
        }

        this.startsWith(DEEP_LINK_MY_ORDERS_TYPE_KEY) || type?.startsWith(DEEP_LINK_MY_ORDERS_TYPE_KEY) == true -> {
            FendevikScreensDestinations.MyOrders
        }

        this.startsWith(DEEP_LINK_ORDER_DETAILS_TYPE_KEY) || type?.startsWith(
            DEEP_LINK_ORDER_DETAILS_TYPE_KEY
        ) == true -> {
            val orderId = uri.getQueryParameter(DEEP_LINK_ORDER_ID) ?: ""
            FendevikScreensDestinations.OrderDetails(orderId)
        }

        this.startsWith(DEEP_LINK_MY_COUPONS_TYPE_KEY) || type?.startsWith(DEEP_LINK_MY_COUPONS_TYPE_KEY) == true -> {
            FendevikScreensDestinations.MyCoupons
        }

        else -> null
    }
}
