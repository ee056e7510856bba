package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

/**
 * Holds the remote source, the IO dispatcher and the user source together.
 */
class VerticalTabsDataSources(
    val remoteVerticalTabsSource: HomeDataSources,
    val ioDispatcher: CoroutineDispatcher,
    val localUserSource: LocalUserSource
) {
    /** The vertical home tabs for the stored home location ([VerticalTabsFlowCollector]), on the IO dispatcher. */
    fun verticalTabsFlow(): Flow<DomainVerticalTabs> = flow(VerticalTabsFlowCollector(this)).flowOn(ioDispatcher)

    /** Fetches the search vertical tabs and stores them locally ([SearchTabsFlowCollector]); emits once when stored. */
    fun searchTabs(): Flow<Unit> = flow { SearchTabsFlowCollector(this@VerticalTabsDataSources).collect(this) }
}
