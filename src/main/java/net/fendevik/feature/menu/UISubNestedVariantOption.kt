/*
 * Holds one nested variant option value for the UI, with its modifiers, calories, current and
 * original prices, and its parent options.
 */
package net.fendevik.feature.menu

/**
 * The two currency strings and isSelected are mutable and have defaults, so they are set after
 * construction.
 */
data class UISubNestedVariantOption(
    val variantOptionValueId: String,
    val variantOptionValueName: String,
    val menuModifiersForVariant: List<UIMenuModifier>,
    val price: Double,
    var priceWithCurrency: String = "",
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    var originalPriceWithCurrency: String = "",
    val calories: UICalories,
    val baseVariantId: String?,
    val nestedParentVariantOptions: Set<UINestedParentVariantOption>?,
    var isSelected: Boolean = false,
    val isFirst: Boolean = false,
)
