package net.fendevik.feature.order.cart.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One option chosen on a favourite order's item; missing keys decode to null.
 */
@Serializable
data class FavMenuItemOptionDto(
    @SerialName("id")
    val id: String? = null,
    @SerialName("name")
    val name: String? = null,
    @SerialName("price")
    val price: Double? = null,
    @SerialName("quantity")
    val quantity: Int? = null,
    @SerialName("modifierId")
    val modifierId: String? = null
)
