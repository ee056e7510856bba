/*
 * Summarises one restaurant in the cart: branch, image, item count, and a nullable minimum order
 * price and delivery offer.
 */
package net.fendevik.core.cache.domain.model.cart.restaurnat

data class DomainCartRestaurant(
    val id:String,
    val branchId:String,
    val name:String,
    val image:String,
    val cartItemsCount:Int,
    val minimumOrderPrice:Double?,
    val deliveryOffer:DomainDeliveryOffer?
)
