/*
 * Paging source for restaurants near one fixed coordinate within one attribute group, fetching one
 * page per fetchPage call.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.withContext

import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.SearchRestaurantsResponseDto

internal class SearchRestaurantsSource(
    val remoteCategoriesSource: RemoteCategoriesSource,
    val categoryId: Int,
    val latitude: Double,
    val longitude: Double
) : HomePagingSource<RestaurantResponseDto>() {

    override suspend fun fetchPage(currentPage: Int): List<RestaurantResponseDto> {
        // The remote request runs on the source's ioDispatcher rather than the caller's context.
        val response: SearchRestaurantsResponseDto = withContext(remoteCategoriesSource.ioDispatcher) {
            // categoryId is sent as the attribute group id.
            searchNearestRestaurantsByAttributeGroup(
                remoteCategoriesSource,
                attributeGroupId = categoryId,
                page = currentPage,
                latitude = latitude,
                longitude = longitude
            )
        }

        // A missing list gives an empty page, and null entries are dropped, so [a, null, b]
        // becomes [a, b].
        return response.restaurantResponseDtoList.orEmpty().filterNotNull()
    }
}
