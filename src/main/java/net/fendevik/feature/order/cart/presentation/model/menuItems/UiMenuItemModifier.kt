/*
 * Describes a serializable menu modifier group: option limits, required and multi-select flags,
 * and its selectable options.
 */
package net.fendevik.feature.order.cart.presentation.model.menuItems

import kotlinx.serialization.Serializable
import net.fendevik.feature.order.cart.presentation.model.cart.modifier.UiModifierOption

/**
 * Only variantId and sizeId are mutable, and both may be left out when constructing.
 */
@Serializable
data class UiMenuItemModifier(
    val id: String,
    val name: String,
    val minimumOptions: Int,
    val maximumOptions: Int,
    val maxQuantity: Int,
    val isRequired: Boolean,
    val isMulti: Boolean,
    val modifierOptions: ArrayList<UiModifierOption>,
    var variantId: String = "",
    var sizeId: String = ""
)
