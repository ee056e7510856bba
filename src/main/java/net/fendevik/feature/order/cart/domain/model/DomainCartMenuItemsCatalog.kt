/*
 * Cart contents: the chosen items, total, currency, an optional comment and the restaurant id.
 */
package net.fendevik.feature.order.cart.domain.model

data class DomainCartMenuItemsCatalog(
    val totalPrice: Double?,
    val currency: String?,
    val selectedCartMenuList: List<DomainCartMenuSelectionItems>,
    val userCartComment: String = "",
    val restaurantId: Int?
)
