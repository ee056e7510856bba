/*
 * Builds the paged search results for one query and section. searchPagingFlow first reads the
 * stored home location and the user once, then creates a pager. The pager's source factory passes
 * those values to the caller's request constructor. The pager's stream is then wrapped so raw
 * section items come out as domain items, with the upstream work moved to the IO dispatcher. The
 * search tabs stored on the device are exposed separately as a flow.
 */
package net.fendevik.feature.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import net.fendevik.feature.search.data.remote.dto.SectionItemDto
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs

internal class SearchPagingRepository(
    internal val userLocalSource: LocalUserSource,
    private val remoteSearchSource: SearchDependencies,
    private val ioDispatcher: CoroutineDispatcher,
) {
    /**
     * The search tabs saved on the device; none saved reads as no tabs.
     */
    @Suppress("UNCHECKED_CAST")
    fun getLocalSearchTabs(): Flow<DomainSearchTabs> =
        LocalSearchTabsFlow(userLocalSource.getSearchVerticalTabs()) as Flow<DomainSearchTabs>

    /**
     * Location and user are read before the pager exists. Every paging source the factory creates,
     * including those made after an invalidation, therefore uses the values captured at call time.
     */
    suspend fun searchPagingFlow(
        query: String,
        sectionId: Int,
        constructSearchRequest: SearchRequestConstructor
    ): Flow<PagingData<DomainSectionItemData>> {
        // Fallback coordinates are used when no home location is stored
        val latitude = userLocalSource
            .getUserHomeLocation()
            .firstOrNull()?.latitude ?: 24.74362543820987
        // The home location flow is read a second time for longitude, and each coordinate falls
        // back on its own when no location is stored.
        val longitude = userLocalSource
            .getUserHomeLocation()
            .firstOrNull()?.longitude ?: 46.703746033902846
        // Without a stored user or user id, the customer id falls back to an empty string.
        val customerId = userLocalSource
            .getUser()
            .firstOrNull()?.userId?.toString() ?: ""
        // Both the first load and later pages request 50 items. A prefetchDistance of 1 starts the
        // next load only when access comes within one item of the loaded edge. With placeholders
        // disabled, unloaded items are not counted in the list size.
        val pagingFlow = Pager(
            config = PagingConfig(
                pageSize = 50,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 50,
            ),
            pagingSourceFactory = {
                constructSearchRequest.invoke(
                    remoteSearchSource,
                    customerId,
                    query,
                    sectionId,
                    latitude,
                    longitude,
                )
            },
        ).flow
        // flowOn moves the pager and the item mapping upstream of this point onto ioDispatcher,
        // while collectors keep their own context.
        return SearchPagingFlow(pagingFlow).flowOn(ioDispatcher)
    }
}

/**
 * The pager's pages with each raw section item mapped to its domain form ([PagedResultsFlow] collects
 * them through [PagedResultsCollector], which maps each item with [SearchResultMapper]).
 */
internal class SearchPagingFlow(
    upstream: Flow<PagingData<SectionItemDto>>,
) : Flow<PagingData<DomainSectionItemData>> by @Suppress("UNCHECKED_CAST") (PagedResultsFlow(upstream) as Flow<PagingData<DomainSectionItemData>>)
