package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto

class RestaurantDtoMapper {

    suspend operator fun invoke(dto: RestaurantResponseDto): DomainRestaurant {
        return dto.toDomainRestaurant()
    }
}
