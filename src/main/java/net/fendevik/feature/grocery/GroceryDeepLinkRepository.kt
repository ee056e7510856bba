/*
 * Produces share links for a store or for a single menu item. Each method passes the repository
 * itself and the link details to a flow type, and that flow produces the link.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first

/**
 * getDeepLinkUrl hands back the flow unstarted. getDeepLinkUrlWithVariant suspends for the first
 * emitted link, and first() throws NoSuchElementException if the flow completes empty.
 */
class GroceryDeepLinkRepository(
    val remoteSource: DeepLinkRemoteDataSource,
    val ioDispatcher: CoroutineDispatcher
) {
    /** The store's share link, made on collection. */
    fun getDeepLinkUrl(
        restaurantId: String,
        restaurantLogo: String,
        title: String,
        description: String,
    ): Flow<DeepLink> = DeepLinkUrlFlow(this, restaurantId, restaurantLogo, title, description)

    /** An item's share link. */
    suspend fun getDeepLinkUrlWithVariant(
        restaurantId: String,
        menuItemId: String,
        title: String,
        description: String,
        menuItemImage: String,
    ): DeepLink = DeepLinkUrlWithVariantFlow(this, restaurantId, menuItemId, title, description, menuItemImage).first()
}
