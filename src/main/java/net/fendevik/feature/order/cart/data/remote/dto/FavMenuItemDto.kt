/*
 * Holds one menu item as read from or written to JSON with kotlinx.serialization: item and variant
 * identity, image, a list of option records, quantity, three price figures, a discount flag,
 * status and preparation time.
 */
package net.fendevik.feature.order.cart.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so JSON that leaves out any key still decodes,
 * with that property left null. Callers must handle null for each field, prices and quantity
 * included. Because each SerialName matches its property name, renaming a property still keeps the
 * JSON key.
 */
@Serializable
data class FavMenuItemDto(
    @SerialName("itemId")
    val itemId: String? = null,
    @SerialName("itemName")
    val itemName: String? = null,
    @SerialName("variantId")
    val variantId: String? = null,
    @SerialName("variantName")
    val variantName: String? = null,
    @SerialName("imageUrl")
    val imageUrl: String? = null,
    @SerialName("options")
    val options: List<FavMenuItemOptionDto>? = null,
    @SerialName("quantity")
    val quantity: Int? = null,
    @SerialName("itemPrice")
    val itemPrice: Double? = null,
    @SerialName("originalPrice")
    val originalPrice: Double? = null,
    @SerialName("slashedPrice")
    val slashedPrice: Double? = null,
    @SerialName("hasDiscount")
    val hasDiscount: Boolean? = null,
    @SerialName("status")
    val status: String? = null,
    @SerialName("preparationTimeInMinutes")
    val preparationTimeInMinutes: Long? = null
)
