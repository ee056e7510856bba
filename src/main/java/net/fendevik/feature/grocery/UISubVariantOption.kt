/*
 * Plain UI model for one variant option value, holding its calories, original and discount prices,
 * discount flag, identifiers, and optional modifier groups and parent options.
 */
package net.fendevik.feature.grocery

data class UISubVariantOption(
    val calories: Double,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val variantOptionValueId: String,
    val variantOptionValueName: String,
    val variantOptionId: String,
    val variantOptionName: String,
    val menuModifiersForVariant: List<UiModifierGroupForVariant>?,
    val parentVariantOptions: List<UiVariantOption>? = null,
    var discountPriceWithCurrency: String = "",
    var originalPriceWithCurrency: String = "",
)
