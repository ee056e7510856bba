package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only holds dependencies; nothing here switches to ioDispatcher.
 */
class GroceryRepository3(
    val remote: GrocerySearchRemoteDataSource,
    val ioDispatcher: CoroutineDispatcher
)
