package net.fendevik.feature.home

import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

/**
 * Suspending adapter that passes one restaurant response to RestaurantMapper; the result is typed
 * Any?.
 */
val RestaurantMappingLambda: suspend (RestaurantResponseDto) -> Any? = { restaurantResponse ->
    restaurantResponse.toDomainRestaurant()
}
