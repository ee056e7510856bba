package net.fendevik.core.cache

import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainDeliveryOffer

/**
 * A null deliveryOffer stays null; otherwise fare, distance and duration are passed in that order.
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
                it.fare,
                it.distance,
                it.duration,
            )
        }
    )
}
