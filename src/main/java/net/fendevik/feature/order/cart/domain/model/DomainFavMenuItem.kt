/*
 * One item of a saved favourite order. After defaulting, slashedPrice is the only field that may
 * be null.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainFavMenuItem(
    val itemId: String,
    val itemName: String,
    val variantId: String,
    val variantName: String,
    val options: List<DomainFavMenuItemOption>,
    val quantity: Int,
    val originalPrice: Double,
    val slashedPrice: Double?,
    val hasDiscount: Boolean,
    val imageUrl: String,
    val status: String,
    val preparationTimeInMinutes: Long,
)
