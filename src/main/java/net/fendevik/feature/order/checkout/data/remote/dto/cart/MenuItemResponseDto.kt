/*
 * Holds one cart menu item decoded with kotlinx.serialization, with its prices, quantity,
 * availability flags and nested option and choice lists.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.cart

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding still succeeds when any key is absent. Only
 * uniqueId and isAvailable are var, so they can be reassigned after decoding.
 */
@Serializable
data class MenuItemResponseDto(
    var uniqueId: String? = null,
    val id: String? = null,
    val itemId: String? = null,
    val image: String? = null,
    val quantity: Int? = null,
    val price: Double? = null,
    val originalPrice: Double? = null,
    val hasDiscount: Boolean? = null,
    val name: String? = null,
    val currency: String? = null,
    val branchAvailable: Boolean? = null,
    val timeAvailable: Boolean? = null,
    val options: List<MenuItemOptionDto>? = null,
    val choices: List<MenuItemChoiceDto>? = null,
    var isAvailable: Boolean? = null
)
