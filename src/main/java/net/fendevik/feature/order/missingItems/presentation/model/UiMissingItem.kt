/*
 * Holds one missing item for the UI, with optional ids that default to null.
 */
package net.fendevik.feature.order.missingItems.presentation.model

data class UiMissingItem(
    val amount: Double,
    val comment: String,
    val missingItemName: String,
    val orderLineItemId: Long? = null,
    val comboId: Int? = null,
    val orderLineItemMivId: Long? = null,
    val quantity: Int
)
