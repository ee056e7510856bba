/*
 * Holds one page of restaurant search results with page counts and a total.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The list decodes from the JSON key restaurantList, and both the list and each entry may be null.
 */
@Serializable
data class SearchRestaurantsResponseDto(
    val numberOfPages: Int? = null,
    val page: Int? = null,
    @SerialName("restaurantList")
    val restaurantResponseDtoList: List<RestaurantResponseDto?>? = null,
    val totalNumberOfRestaurants: Int? = null
)
