/*
 * Builds a paged flow of restaurants for one category near the user's stored home location. Each
 * call reads the coordinates once and passes them to a Pager, whose factory creates a
 * SearchRestaurantsSource. Every loaded RestaurantResponseDto is then mapped to DomainRestaurant
 * through RestaurantsPagingFlow. The pager and the mapping run on the injected ioDispatcher.
 */
package net.fendevik.feature.home

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto
import androidx.paging.map
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

internal class HomeRestaurantsRepository(
    private val remoteCategoriesSource: RemoteCategoriesSource,
    private val ioDispatcher: CoroutineDispatcher,
    private val localUserSource: LocalUserSource,
) {

    /**
     * Each page asks for 50 items. The initial load uses the same size instead of Paging's default
     * of three pages, so the first request is 50 rather than 150.
     */
    private val pageSize = 50
    /**
     * The next page is requested once the list is read within one item of the last loaded one.
     */
    private val prefetchDistance = 1

    suspend fun loadRestaurantsFlow(
        categoryId: Int,
    ): Flow<PagingData<DomainRestaurant>> {
        // the home location is read separately for each coordinate
        val lat = localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987
        // Each coordinate falls back to its own fixed default when the flow emits nothing or emits
        // a null location.
        val lng = localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846

        // The coordinates are fixed when this function runs. Every source the factory builds after
        // an invalidation therefore reuses them, together with the same categoryId.
        return RestaurantsPagingFlow(
            Pager(
                config = PagingConfig(
                    pageSize = pageSize,
                    prefetchDistance = prefetchDistance,
                    enablePlaceholders = false,
                    initialLoadSize = pageSize
                ),
                pagingSourceFactory = {
                    SearchRestaurantsSource(
                        remoteCategoriesSource = remoteCategoriesSource,
                        categoryId = categoryId,
                        latitude = lat,
                        longitude = lng,
                    )
                }
            ).flow
        ).flowOn(ioDispatcher)
    }
}

/** The pager's pages of restaurant responses, each restaurant mapped to the domain model. */
internal fun RestaurantsPagingFlow(
    pages: Flow<PagingData<RestaurantResponseDto>>,
): Flow<PagingData<DomainRestaurant>> = pages.map { page -> page.map(RestaurantDtoMapper()::invoke) }
