package net.fendevik.feature.menu

import net.fendevik.feature.menu.data.remote.dto.deeplink.DeepLinkDto

/** The share-link requests of a restaurant and of a menu item. */
interface MenuDialogEvent : RestaurantDaoImpl {
    suspend fun fetchRestaurantDeepLink(
        restaurantId: String,
        image: String,
        title: String,
        description: String,
    ): DeepLinkDto

    suspend fun fetchMenuItemDeepLink(
        restaurantId: String,
        menuItemId: String,
        title: String,
        description: String,
        image: String,
    ): DeepLinkDto
}
