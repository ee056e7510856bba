package net.fendevik.feature.home

import kotlinx.coroutines.withContext
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

private class RemoteRestaurantsListSource(
    val remoteListByPartnerTypeSource: HomeDependencies,
    val pageSize: Int,
    val latitude: Double?,
    val longitude: Double?,
    val filterTags: List<String>,
) : HomePagingSource() {

    /**
     * The request runs on the IO dispatcher. A missing list gives an empty page, and null entries
     * are dropped, so a page can hold fewer than pageSize items.
     */
    override suspend fun fetchPage(pageNumber: Int): List<RestaurantResponseDto> {
        val response = withContext(remoteListByPartnerTypeSource.ioDispatcher) {
            searchRestaurants(
                remoteSource = remoteListByPartnerTypeSource,
                filterTags = filterTags,
                pageSize = pageSize,
                pageNumber = pageNumber,
                latitude = latitude,
                longitude = longitude,
            )
        }
        return response.restaurantResponseDtoList.orEmpty().filterNotNull()
    }
}
