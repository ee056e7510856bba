/*
 * Paging source that loads restaurants for one banner. Each page request calls
 * searchNearestRestaurantsByBanner on the dependencies' IO dispatcher, passing the fixed banner
 * id, type and optional coordinates, and returns the non-null entries.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.withContext
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.SearchRestaurantsResponseDto

internal class RemoteBannerRestaurants(
    private val remoteBannersSource: HomeNetworkDependencies,
    private val bannerId: Int,
    private val bannerType: String,
    private val latitude: Double?,
    private val longitude: Double?,
) : HomePagingSource<RestaurantResponseDto>() {


    override suspend fun fetchPage(page: Int): List<RestaurantResponseDto> {
        val response: SearchRestaurantsResponseDto = withContext(remoteBannersSource.ioDispatcher) {
            searchNearestRestaurantsByBanner(
                remoteBannersSource,
                bannerId = bannerId,
                type = bannerType,
                page = page,
                latitude = latitude,
                longitude = longitude
            )
        }

        // A null list gives an empty page, and null entries are dropped, so a page may hold fewer
        // items than the response listed.
        return response.restaurantResponseDtoList?.filterNotNull() ?: emptyList()
    }
}
