/*
 * Carries one chosen product variant's option, size and option-value ids and their display names.
 * id is accepted but not stored as a property.
 */
package net.fendevik.feature.grocery

class ProductVariantSelection(
    id: String,
    val variantOptionId: String,
    val variantName: String,

    val sizeId: String,
    val sizeName: String,

    val variantOptionName: String,
    val variantOptionValueId: String,
    val variantOptionValueName: String,
)
