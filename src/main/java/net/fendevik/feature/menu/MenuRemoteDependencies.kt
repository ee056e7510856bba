package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Pairs the RestaurantDao with its dispatcher as one constructor argument.
 */
class MenuRemoteDependencies(
    val remote: RestaurantDao,
    val ioDispatcher: CoroutineDispatcher
)
