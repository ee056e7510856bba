/*
 * Holds one restaurant menu item decoded with kotlinx.serialization; every field is nullable and
 * defaults to null, so keys missing from the JSON decode as null.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON key price fills discountPrice, separate from originalPrice; currency is the only var,
 * so it can be reassigned after decoding.
 */
@Serializable
data class RestaurantMenuItemDto(
    val alexaEnabled: String? = null,
    val markName: String? = null,
    val menuItemId: String? = null,
    val menuItemName: String? = null,
    val menuItemVariantId: Int? = null,
    val menuLogo: String? = null,
    @SerialName("price") val discountPrice: Double? = null,
    val sizeDesc: String? = null,
    var currency: String? = null,
    val originalPrice: Double? = null,
    val isHaveValidDiscount:Boolean? = null,
    val description: String? = null,
)
