/*
 * Holds one combo order line and its component menu items; the line id and the missing-item count,
 * note and price stay mutable.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable

/**
 * Only missingItemPrice has a default, so decoded input may omit it; kotlinx serialization
 * requires every other property.
 */
@Serializable
data class DomainComboItem(
    var orderLineItemId: String,
    val comboId: String,
    val comboName: String,
    val quantity: Int,
    val price: Double,
    val comboItems: List<DomainMenuItemDetail>,
    val comment: String,
    var missingItemCount: Int,
    var missingComment: String,
    val image: String,
    var missingItemPrice: Double = 0.0
)
