package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One page of the stores nearest to the user; absent keys decode to null, and entries inside the
 * restaurant list may be null too.
 */
@Serializable
data class GetNearestStoreResponseDto(
    val numberOfPages: Int? = null,
    val page: Int? = null,
    @SerialName("restaurantList")
    val restaurantResponseDtoList: List<RestaurantResponseDto?>? = null,
    val totalNumberOfRestaurants: Int? = null,
)
