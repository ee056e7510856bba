package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

/**
 * Keeps the remote source and a dispatcher supplied by the caller.
 */
class GroceryRepositoryImpl(
    private val remote: GroceryRemoteDataSource,
    private val ioDispatcher: CoroutineDispatcher
)
