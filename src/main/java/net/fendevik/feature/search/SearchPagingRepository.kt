package net.fendevik.feature.search

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

internal class SearchPagingRepository(
    private val localUserSource: LocalUserSource,
    private val remoteSearchSource: SearchDependencies,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun searchPagingFlow(
        item: String,
        subTabType: Int,
        requestConstructor: SearchRequestConstructor
    ): Flow<PagingData<AbstractPlaceholder>> {
        // Fallback coordinates are used when no home location is stored
        val latitude = localUserSource
            .getUserHomeLocation()
            .firstOrNull()?.latitude ?: 24.74362543820987
        // The home location flow is read twice. Each coordinate falls back on its own, so one
        // coordinate could be stored while the other is the fallback.
        val longitude = localUserSource
            .getUserHomeLocation()
            .firstOrNull()?.longitude ?: 46.703746033902846
        // With no stored user, the request is sent with an empty customer id rather than failing.
        val customerId = localUserSource
            .getUser()
            .firstOrNull()?.userId?.toString() ?: ""
        // Location and customer id are read once per call. Every PagingSource the factory creates,
        // including on refresh, reuses these values. Pages hold 50 items. prefetchDistance 1 loads
        // the next page only when one item from the end is reached.
        val pagingFlow = Pager(
            config = PagingConfig(
                pageSize = 50,
                prefetchDistance = 1,
                enablePlaceholders = false,
                initialLoadSize = 50,
            ),
            pagingSourceFactory = {
                requestConstructor.invoke(
                    remoteSearchSource,
                    customerId,
                    item,
                    subTabType,
                    latitude,
                    longitude,
                )
            },
        ).flow
        // flowOn runs the paging upstream on ioDispatcher, not on the collector's context.
        return SearchPagingFlow(pagingFlow).flowOn(ioDispatcher)
    }
}
