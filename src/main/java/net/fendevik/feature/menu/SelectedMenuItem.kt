/*
 * Carries a chosen variant with its option values, modifier groups, and base and total prices.
 */
package net.fendevik.feature.menu

class SelectedMenuItem(
    val metadataHolder: DomainMetadataHolder,
    val modifiers: List<ModifierGroup>,
    val basePrice: Double,
    val totalPrice: Double,
    val selected: Boolean,
    val selectedOptionValues: List<VariantOptionSelection>,
    val variantId: String,
    val variantName: String
)
