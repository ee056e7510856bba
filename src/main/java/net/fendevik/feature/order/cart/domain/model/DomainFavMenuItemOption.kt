/*
 * One chosen option of a favourite item, linked to its modifier by modifierId.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainFavMenuItemOption(
    val id: String,
    val name: String,
    val price: Double,
    val quantity: Int,
    val modifierId: String
)
