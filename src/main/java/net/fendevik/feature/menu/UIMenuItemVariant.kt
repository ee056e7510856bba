/*
 * Immutable data class holding one variant's id, name, prices, discount flag, calories, modifiers
 * and selected option values.
 */
package net.fendevik.feature.menu

data class UIMenuItemVariant(
    val calories: UICalories,
    val modifiers: List<UiMenuModifier>,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val selectedOptionValues: List<UISelectedOptionValue>,
    val variantId: String,
    val variantName: String,
)
