package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Keeps the remote and local sources and a dispatcher together as one dependency.
 */
class HomeDataSources(
    val remoteAttributesGroupsByTypeSource: BannersRemoteSource,
    val ioDispatcher: CoroutineDispatcher,
    val localUserSource: LocalUserSource
)
