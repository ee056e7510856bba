package net.fendevik.feature.menu

/**
 * Not a data class, so two instances compare by identity, not by content.
 */
class VariantOption(
    val variantOptionId: String,
    val variantOptionName: String,
    val variantOptionValues: List<String>
)
