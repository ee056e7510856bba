/*
 * Paging source that loads one page of restaurants for a partner type, an optional location and
 * filter tags by calling searchRestaurants.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.withContext
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

internal class RemoteRestaurantsListSource(
    val remoteListByPartnerTypeSource: RemoteListByPartnerTypeSource,
    val partnerTypeId: Int,
    val latitude: Double?,
    val longitude: Double?,
    val filterTags: List<FilterTag>,
) : HomePagingSource<RestaurantResponseDto>() {

    override suspend fun fetchPage(pageNumber: Int): List<RestaurantResponseDto> {
        // The search runs on the remote source's IO dispatcher instead of the paging caller's
        // dispatcher.
        val response = withContext(remoteListByPartnerTypeSource.ioDispatcher) {
            searchRestaurants(
                remoteSource = remoteListByPartnerTypeSource,
                filterTags = filterTags,
                partnerTypeId = partnerTypeId,
                pageNumber = pageNumber,
                latitude = latitude,
                longitude = longitude,
            )
        }
        // A missing list yields an empty page, and null entries are dropped. A page may therefore
        // hold fewer items than the response sent.
        return response.restaurantResponseDtoList.orEmpty().filterNotNull()
    }
}
