/*
 * Groups one variant option's id and name with its possible values.
 */
package net.fendevik.feature.grocery

class ProductVariantOption(
    val variantOptionId: String,
    val variantOptionName: String,
    val variantOptionValues: List<VariantOptionValue>
)
