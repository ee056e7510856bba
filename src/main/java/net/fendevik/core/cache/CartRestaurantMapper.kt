package net.fendevik.core.cache

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainDeliveryOffer

/**
 * A null deliveryOffer stays null; otherwise requiredOrderPrice, maxDistance and amount are passed in that order.
 */
fun CartRestaurantEntity.toDomain(): DomainCartRestaurant {
    return DomainCartRestaurant(
        id,
        branchId,
        name,
        image,
        cartItemsCount,
        minimumOrderPrice,
        deliveryOffer?.let {
            DomainDeliveryOffer(
                it.requiredOrderPrice,
                it.maxDistance,
                it.amount,
            )
        }
    )
}

fun List<CartRestaurantEntity>.mapToDomains(): List<DomainCartRestaurant> = map { it.toDomain() }
