/*
 * Holds one combo line of an order for the order-details screen, with its menu items and editable
 * missing-item count, comment, price and line id.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable

/**
 * The compiler plugin requires UiMenuItemDetail to be serializable too; missingItemPrice falls
 * back to 0.0 when decoded input lacks it.
 */
@Serializable
data class UiComboItem(
    var orderLineItemId: String,
    val comboId: String,
    val comboName: String,
    val quantity:  Int,
    val price: Double,
    val comboItems: List<UiMenuItemDetail>,
    val comment: String,
    var missingItemCount: Int,
    var missingComment: String,
    val image: String,
    var missingItemPrice: Double = 0.0,
)
