/*
 * Serializable request body for one combo with its quantity, price, comment and nested menu items;
 * all fields default to null.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Null defaults let decoding accept input that omits any of these fields.
 */
@Serializable
data class ComboItemRequestDto(
    val comboId: Int? = null,
    val quantity: Int? = null,
    val price: Double? = null,
    val comment: String? = null,
    val menuItems: List<MenuItemRequestDto>? = null
)
