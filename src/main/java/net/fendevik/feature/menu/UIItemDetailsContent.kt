/*
 * Immutable display model for an item-details screen, holding text, pricing, variants, modifiers
 * and optional dietary data.
 */
package net.fendevik.feature.menu

data class UIItemDetailsContent(
    val description: String,
    val image: String,
    val itemId: String,
    val itemName: String,
    val calories: UICalories,
    val modifiers: List<UiMenuModifier>,
    val menuTags: List<ExtraTag>,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val variantOptions: List<UIParentVariant>,
    val variants: List<UiMenuItemVariant>,
    val nestedParentVariantOption: NestedParentVariantOption?,
    val tagTypes: List<MenuItemTag>?,
    val allergens: List<NameHolder>?,
    val nutritionFacts: List<NamedQuantity>?,
    val isHasVariant: Boolean,
    val preparationTimeInMinutes: Long,
    val isHasPreparationTime: Boolean,
)
