/*
 * Bundles what item-collection loading needs: a remote item source, a dispatcher for I/O work and
 * the local user source.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineDispatcher

import net.fendevik.core.cache.data.local.source.user.LocalUserSource

internal class ItemCollectionDependencies(
    val remoteItemCollectionSource: RemoteItemCollectionSource,
    val ioDispatcher: CoroutineDispatcher,
    val localUserSource: LocalUserSource
)
