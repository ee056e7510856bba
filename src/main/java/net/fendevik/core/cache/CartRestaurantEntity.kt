/*
 * One cart restaurant row; its minimum order price and delivery offer are nullable.
 */
package net.fendevik.core.cache

data class CartRestaurantEntity(
    val id: String,
    val branchId: String,
    val name: String,
    val image: String,
    val cartItemsCount: Int,
    val minimumOrderPrice: Double?,
    val deliveryOffer: Coordinates3D?,
)
