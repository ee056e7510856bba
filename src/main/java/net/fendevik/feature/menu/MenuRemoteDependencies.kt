package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Pairs the RestaurantDaoImpl with its dispatcher as one constructor argument.
 */
class MenuRemoteDependencies(
    val remote: RestaurantDaoImpl,
    val ioDispatcher: CoroutineDispatcher
)
