/*
 * Serializable shape of a combo order line, which carries its component menu items as nested DTOs.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * The defaults let decoding accept payloads that omit fields: a missing comboItems becomes an
 * empty list and missing counts become zero.
 */
@Serializable
data class ComboItemDto(
    var orderLineItemId: String? = null,
    val comboId: String? = null,
    val comboName: String? = null,
    val quantity: Int = 0,
    val price: Double? = 0.0,
    val comboItems: List<MenuItemDetailDto> = emptyList(),
    val comment: String? = null,
    var missingItemCount: Int = 0,
    var missingComment: String? = null,
    val image: String? = "",
)
