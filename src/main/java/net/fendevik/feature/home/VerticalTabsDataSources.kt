package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Holds the remote source, the IO dispatcher and the user source together.
 */
class VerticalTabsDataSources(
    val remoteVerticalTabsSource: HomeDataSources,
    val ioDispatcher: CoroutineDispatcher,
    val localUserSource: LocalUserSource
)
