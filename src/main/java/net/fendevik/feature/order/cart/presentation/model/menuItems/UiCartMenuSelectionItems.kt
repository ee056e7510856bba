/*
 * Holds one item selection in the cart: chosen variant, choice and option modifiers, quantity,
 * prices and status.
 */
package net.fendevik.feature.order.cart.presentation.model.menuItems

import kotlinx.serialization.Serializable

/**
 * When decoding, properties with defaults, such as restaurantId, both prices, currency and status,
 * may be absent; all others are required.
 */
@Serializable
data class UiCartMenuSelectionItems(
    val uniqueId: String,
    val itemId: String,
    val itemName: String,
    val image: String,
    val variantName: String,
    val variantId: String,
    val itemChoicesList: List<UiMenuItemModifier>,
    val itemOptionsList: List<UiMenuItemModifier>,
    var restaurantId: Int = 0,
    var quantity: Int,
    val itemPrice: Double? = null,
    var originalPrice: Double? = null,
    var currency: String? = null,
    var status: String? = "",
    var isHaveValidDiscount: Boolean,
    val preparationTimeInMinutes: Long,
)
