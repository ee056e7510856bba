/*
 * Describes one missing order line by its name, quantity, price, size, comments, options and
 * choices; no field has a default, so decoding needs every field.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DomainMissingItem(
    val missingItemName: String,
    val missingQuantity: Int,
    val orderLineItemMivId: Long,
    val comments: String,
    val missingItemPrice: Double,
    val sizeDesc: String,
    val menuOptionList: List<String>,
    val choiceList: List<String>
)
