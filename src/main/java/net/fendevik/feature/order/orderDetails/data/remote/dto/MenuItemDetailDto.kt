/*
 * Describes one line item of an order as decoded from JSON with kotlinx.serialization; every
 * property has a default, so a key missing from the payload yields zero, an empty string or null
 * rather than a decoding error, and only the two missing-item fields are mutable after decoding.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

@OptIn(ExperimentalSerializationApi::class)
@Serializable
data class MenuItemDetailDto(
    val amount: Double = 0.0,
    val originalPrice: Double? = null,
    val hasDiscount: Boolean? = null,
    val choices: String? = null,
    val choicesAr: String? = null,
    val comment: String? = null,
    @JsonNames("menu_item_id", "menuItemId")
    val menuItemId: String = "",
    @JsonNames("menu_item_name", "menuItemName")
    val menuItemName: String = "",
    @JsonNames("menu_item_variant_id", "menuItemVariantId")
    val menuItemVariantId: String = "",
    @JsonNames("menu_item_variant_type_desc", "menuItemVariantTypeDesc")
    val menuItemVariantTypeDesc: String? = "",
    val menuOption: String? = null,
    val menuOptionAr: String? = null,
    @JsonNames("order_line_item_id", "orderLineItemId")
    val orderLineItemId: Long? = 0,
    @JsonNames("order_line_item_miv_id", "orderLineItemMivId")
    val orderLineItemMivId: Long? = 0,
    @JsonNames("package_name", "packageName")
    val packageName: String? = null,
    val productName: String? = "",
    val quantity: Int = 0,
    @JsonNames("size_desc", "sizeDesc")
    val sizeDesc: String? = null,
    val image: String? = null,
    var missingItemQuantity: Int = 0,
    var missingItemComment: String? = ""
)
