/*
 * Holds one delivery offer's required order price, maximum distance and amount.
 */
package net.fendevik.core.cache.domain.model.cart.restaurnat

class DomainDeliveryOffer(
    val requiredOrderPrice:Double,
    val maxDistance:Double,
    val amount:Double
)
