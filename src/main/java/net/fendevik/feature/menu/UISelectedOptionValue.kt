/*
 * Holds the ids and display names of one chosen variant, size and option value.
 */
package net.fendevik.feature.menu

data class UISelectedOptionValue(
    val variantOptionId: String,
    val variantName: String,
    val sizeId: String,
    val sizeName: String,
    val variantOptionName: String,
    val variantOptionValueId: String,
    val variantOptionValueName: String
)
