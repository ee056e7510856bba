package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Bundles remote with ioDispatcher, both supplied by the caller.
 */
class GroceryMenuRepository(
    val remote: MenuItemDetailsRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
)
