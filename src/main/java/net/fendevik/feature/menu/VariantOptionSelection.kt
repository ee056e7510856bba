package net.fendevik.feature.menu

// The id is checked but not kept
class VariantOptionSelection(
    id : String,
    val variantOptionId: String,
    val variantName: String,
    val sizeId: String,
    val sizeName: String,
    val variantOptionName: String,
    val variantOptionValueId: String,
    val variantOptionValueName: String
)
