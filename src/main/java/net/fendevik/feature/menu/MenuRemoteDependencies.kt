package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Pairs the RestaurantDaoImpl with its dispatcher as one constructor argument.
 */
class MenuRemoteDependencies(
    val remote: RestaurantDaoImpl,
    val ioDispatcher: CoroutineDispatcher
) {
    /**
     * The share link of a menu item, fetched on [ioDispatcher]. Throws ClassCastException unless
     * remote is a MenuDialogEvent; a null url is emitted as an empty string.
     */
    fun getDeepLinkData(
        restaurantId: String,
        menuItemId: String,
        title: String,
        description: String,
        menuItemImage: String,
    ): Flow<String> = flow {
        val deepLink = (remote as MenuDialogEvent)
            .fetchMenuItemDeepLink(restaurantId, menuItemId, title, description, menuItemImage)
        emit(deepLink.url.orEmpty())
    }.flowOn(ioDispatcher)
}
