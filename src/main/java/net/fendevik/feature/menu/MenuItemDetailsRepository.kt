/*
 * Bundles a remote data source with the dispatcher for its IO work.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.CoroutineDispatcher

class MenuItemDetailsRepository(
    val remote: RemoteDataSource,
    val ioDispatcher: CoroutineDispatcher,
)
