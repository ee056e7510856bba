package net.fendevik.feature.grocery

import net.fendevik.feature.grocery.data.remote.dto.deeplink.DeepLinkDto

/**
 * The share-link requests of the grocery store and its items.
 */
interface DeepLinkRemoteDataSource {
    suspend fun createRestaurantDeepLink(
        restaurantSlug: String,
        logoPath: String,
        title: String,
        description: String,
    ): DeepLinkDto

    suspend fun createMenuItemDeepLink(
        restaurantSlug: String,
        menuItemSlug: String,
        title: String,
        description: String,
        menuItemLogo: String,
    ): DeepLinkDto
}

/** A share link made for a store or an item. */
data class DeepLink(@JvmField val url: String)
