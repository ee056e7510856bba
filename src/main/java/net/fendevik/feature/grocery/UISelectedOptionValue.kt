/*
 * Records one selected option value with the ids and names of its option, variant and size.
 */
package net.fendevik.feature.grocery

data class UISelectedOptionValue(
    val variantOptionId: String,
    val variantName: String,
    val sizeId: String,
    val sizeName: String,
    val variantOptionName: String,
    val variantOptionValueId: String,
    val variantOptionValueName: String,
)
