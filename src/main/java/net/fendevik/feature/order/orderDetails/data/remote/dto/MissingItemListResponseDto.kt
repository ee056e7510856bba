/*
 * Holds one missing-item record decoded with kotlinx.serialization: amounts, quantities, line-item
 * ids, names, size, comments and option and choice lists.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every property has a default, so kotlinx.serialization treats each key as optional and fills in
 * that default when it is absent; the nullable properties also accept an explicit null.
 */
@Serializable
data class MissingItemListResponseDto(
    val amount: Double = 0.0,
    val canEdit: Boolean = false,
    val comboId: Int? = null,
    val comments: String? = "",
    val creationDate: Long? = null,
    val driverName: String? = "",
    val maxQuantity: Int? = 0,
    val menuItemName: String? = null,
    val missingItemId: Int = 0,
    val missingItemName: String? = "",
    val missingQuantity: Int = 0,
    val orderLineItemId: Long? = 0L,
    val orderLineItemMivId: Long = 0L,
    val sizeDesc: String? = "",
    val menuOption: List<String>? = null,
    val menuOptionAr: List<String>? = null,
    val choices: List<String>? = null,
    val choicesAr: List<String>? = null,
)
