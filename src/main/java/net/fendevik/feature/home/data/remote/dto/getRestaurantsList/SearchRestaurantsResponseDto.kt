/*
 * Models one page of restaurant search results, decoded with kotlinx.serialization.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Null defaults let absent keys decode; the list comes from key restaurantList and may hold null
 * entries.
 */
@Serializable
data class SearchRestaurantsResponseDto(
    val numberOfPages: Int? = null,
    val page: Int? = null,
    @SerialName("restaurantList")
    val restaurantResponseDtoList: List<RestaurantResponseDto?>? = null,
    val totalNumberOfRestaurants: Int? = null,
)
