package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

/**
 * The item details repository: the item's details and whether it can be added.
 * Bundles remote with ioDispatcher, both supplied by the caller.
 */
class GroceryMenuRepository(
    val remote: MenuItemDetailsRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
)
