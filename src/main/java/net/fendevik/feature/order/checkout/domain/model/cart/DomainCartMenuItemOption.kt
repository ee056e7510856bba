/*
 * Names an item option with String id and quantity, all nullable.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainCartMenuItemOption(
    val id: String?,
    val name: String?,
    val quantity: Int?,
)
