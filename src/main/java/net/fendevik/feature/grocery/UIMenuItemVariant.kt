/*
 * Immutable description of one menu item variant: id, name, prices, discount flag, calories,
 * modifiers and selected option values.
 */
package net.fendevik.feature.grocery

data class UIMenuItemVariant(
    val modifiers: List<UIMenuModifier>,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val selectedOptionValues: List<UISelectedOptionValue>,
    val variantId: String,
    val variantName: String,
    val calories: Double,
)
