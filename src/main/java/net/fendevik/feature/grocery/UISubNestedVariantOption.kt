/*
 * Holds one sub-nested variant option for display. It keeps numeric prices and calories alongside
 * mutable currency-formatted price strings and a mutable selection flag.
 */
package net.fendevik.feature.grocery

/**
 * As a data class, its equals and hashCode include the var fields. Changing isSelected or a price
 * string on an instance that is already a key in a hash set or map breaks lookups for it.
 */
data class UISubNestedVariantOption(
    val variantOptionValueId: String,
    val variantOptionValueName: String,
    val menuModifiersForVariant: List<MenuModifiersForVariantDto>,
    val price: Double,
    var priceWithCurrency: String,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    var originalPriceWithCurrency: String,
    val calories: Double,
    val baseVariantId: String?,
    val nestedParentVariantOptions: Set<UINestedParentVariantOption>?,
    var isSelected: Boolean
) {
    /**
     * Starts both currency strings as "" and isSelected as false. An option built here with price
     * 12.5 therefore shows no price text until priceWithCurrency is assigned.
     */
    constructor(
        variantOptionValueId: String,
        variantOptionValueName: String,
        menuModifiersForVariant: ArrayList<MenuModifiersForVariantDto>,
        price: Double,
        originalPrice: Double,
        isHaveValidDiscount: Boolean,
        calories: Double,
        baseVariantId: String?,
        nestedParentVariantOptions: Set<UINestedParentVariantOption>?,
        isSelected: Boolean = false
    ) : this(
        variantOptionValueId,
        variantOptionValueName,
        menuModifiersForVariant,
        price,
        priceWithCurrency = "",
        originalPrice,
        isHaveValidDiscount,
        originalPriceWithCurrency = "",
        calories,
        baseVariantId,
        nestedParentVariantOptions,
        isSelected
    )
}
