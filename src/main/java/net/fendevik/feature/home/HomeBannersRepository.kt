/*
 * Builds a paged flow of restaurants for one banner. It reads the stored home location once and
 * falls back to fixed coordinates when none is stored. It then hands those coordinates to a pager
 * whose paging sources fetch from the remote banner source. Each loaded page is mapped through
 * RestaurantDtoMapper, and the upstream work runs on the IO dispatcher.
 */
package net.fendevik.feature.home

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.map

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import net.fendevik.core.cache.data.local.source.user.LocalUserSource

internal class HomeBannersRepository(
    val localUserSource: LocalUserSource,
    val remoteBannersSource: RemoteBannersSource,
    val ioDispatcher: CoroutineDispatcher,
) {

    /**
     * Latitude and longitude each take the first emitted home location when the call is made, so a
     * later change of address needs a new call. Pages and the first load hold 50 items each. The
     * next page is asked for when the list is within one item of the loaded end.
     */
    suspend fun getPagedBanners(bannerId: Int, bannerType: String) =
        Pair(
            localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987,
            localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846,
        ).let { (latitude, longitude) ->
            // The factory makes a new paging source each time the pager asks for one
            Pager(
                config = PagingConfig(50, prefetchDistance = 1, enablePlaceholders = false, initialLoadSize = 50),
                pagingSourceFactory = {
                    RemoteBannerRestaurants(
                        remoteBannersSource,
                        bannerId = bannerId, bannerType = bannerType,
                        latitude = latitude, longitude = longitude,
                    )
                }
            ).flow.map { page -> page.map(RestaurantDtoMapper()::invoke) }.flowOn(ioDispatcher)
        }
}
