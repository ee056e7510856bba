package net.fendevik.feature.menu

/**
 * tagTypes, allergens and nutritionFacts are nullable, so absence must be handled apart from empty
 * lists.
 */
data class UIItemDetailsContent(
    val description: String,
    val image: String,
    val itemId: String,
    val itemName: String,
    val calories: UICalories,
    val modifiers: List<ModifiersGroupItem>,
    val menuTags: List<MenuTagDomain>,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val variantOptions: List<VariantOption>,
    val variants: VariantsList,
    val nestedParentVariantOption: NestedParentVariantOption?,
    val tagTypes: List<Int>?,
    val allergens: List<Int>?,
    val nutritionFacts: List<UINutritionFact>?,
    val isHasVariant: Boolean,
    val preparationTimeInMinutes: Long,
    val isHasPreparationTime: Boolean,
)
