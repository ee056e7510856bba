/*
 * Holds one missing item of an order: its value, comment, name, quantity and optional line ids.
 */
package net.fendevik.feature.order.missingItems.domain.model

data class DomainMissingItem(
    val amount: Double,
    val comment: String,
    val missingItemName: String,
    val orderLineItemId: Long?,
    val comboId: Int?,
    val orderLineItemMivId: Long?,
    val quantity: Int,
)
