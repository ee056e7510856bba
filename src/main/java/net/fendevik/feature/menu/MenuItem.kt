package net.fendevik.feature.menu

/**
 * tagTypes, allergens and nutritionFacts may be null, unlike the other lists, so readers must handle
 * absence.
 */
class MenuItem(
    val description: String,
    val image: String,
    val itemId: String,
    val itemName: String,
    val markAsIds: List<String>,
    val metadataHolder: DomainMetadataHolder,
    val modifiers: List<ModifierGroup>,
    val preparationTimeInMinutes: Long,
    val price: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val tags: List<MenuTag>,
    val variantOptions: List<VariantOption>,
    val variants: List<SelectedMenuItem>,
    val tagTypes: List<MenuTag2>?,
    val allergens: List<Allergen>?,
    val nutritionFacts: List<NutritionFactsUi>?
)
