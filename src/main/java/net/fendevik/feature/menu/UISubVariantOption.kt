/*
 * Describes one variant option value for the UI: its ids and names, calories, discount and
 * original prices, and optional modifiers and parents.
 */
package net.fendevik.feature.menu

/**
 * Only the two currency-formatted prices are mutable, so they can be filled in after construction.
 */
data class UISubVariantOption(
    val calories: UICalories,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val variantOptionValueId: String,
    val variantOptionValueName: String,
    val variantOptionId: String,
    val variantOptionName: String,
    val menuModifiersForVariant: List<UIMenuModifier>?,
    val parentVariantOptions: List<VariantOption>? = null,
    var discountPriceWithCurrency: String = "",
    var originalPriceWithCurrency: String = ""
)
