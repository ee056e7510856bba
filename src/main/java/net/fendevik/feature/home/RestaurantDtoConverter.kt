package net.fendevik.feature.home

import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

class RestaurantDtoConverter {
    suspend operator fun invoke(dto: RestaurantResponseDto) = dto.toDomainRestaurant()
}
