package net.fendevik.feature.menu

/**
 * Keeps basePrice apart from totalPrice so callers can use either.
 */
class SelectedMenuItem(
    val metadataHolder: DomainMetadataHolder,
    val modifiers: List<ModifierOptionSelected2>,
    val basePrice: Double,
    val totalPrice: Double,
    val isValid: Boolean,
    val selectedOptionValues: List<String>,
    val variantId: String,
    val variantName: String
)
