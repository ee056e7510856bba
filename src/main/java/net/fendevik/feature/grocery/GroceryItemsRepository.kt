/*
 * Pairs the grocery items remote source with a coroutine dispatcher.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineDispatcher

class GroceryItemsRepository(
    val remote: GroceryItemsRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
)
