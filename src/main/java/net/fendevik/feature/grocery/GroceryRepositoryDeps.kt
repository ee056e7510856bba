package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Groups the remote action with the dispatcher for repository work.
 */
class GroceryRepositoryDeps(
    val remote: GroceryItemsRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
)
