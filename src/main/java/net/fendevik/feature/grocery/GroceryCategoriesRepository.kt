/*
 * Holds the remote categories source and an IO dispatcher for callers.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

class GroceryCategoriesRepository(
    val remote: GroceryCategoriesRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
)
