/*
 * Builds the paged restaurant stream for one partner type and set of filter tags, anchored at the
 * user's stored home location. Coordinates are read once before the Pager exists and captured by
 * the source factory, so a later location change does not reach an existing flow.
 */
package net.fendevik.feature.home

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

internal class PartnerPagingRepository(
    private val localUserSource: LocalUserSource,
    private val remoteListByPartnerTypeSource: RemoteListByPartnerTypeSource,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun createPartnerPagingFlow(partnerTypeId: Int, filterTags: List<FilterTag>): Flow<PagingData<RestaurantResponseDto>> {
        // Fallback coordinates are used when no home location is stored
        val latitude = localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987
        // The location is read separately for each coordinate, so each one falls back on its own.
        val longitude = localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846
        // Pager calls this factory for each new paging source, such as after invalidation, reusing
        // the same coordinates and tags; the config also prefetches one item ahead and disables
        // placeholders.
        val pagingSourceFactory = { RemoteRestaurantsListSource(
            remoteListByPartnerTypeSource,
            partnerTypeId,
            latitude,
            longitude,
            filterTags,
        ) }
        // Page and initial load sizes are fixed at 50 here. The partner type only reaches the
        // paging source.
        return Pager(config = PagingConfig(50, 1, false, 50), pagingSourceFactory = pagingSourceFactory).flow.map {
            it
        }.flowOn(ioDispatcher)
    }
}
