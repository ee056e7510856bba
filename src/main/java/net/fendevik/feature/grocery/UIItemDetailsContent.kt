/*
 * Immutable UI model for an item details screen. It holds the description, the original and
 * discounted prices with a discount-validity flag, modifiers, tags, variant data, and
 * age-restriction and preparation-time flags.
 */
package net.fendevik.feature.grocery

data class UIItemDetailsContent(
    val description: String,
    val image: String,
    val itemId: String,
    val itemName: String,
    val calories: Double,
    val modifiers: List<UIMenuModifier>,
    val menuTags: List<GroceryTag>,
    val discountPrice: Double,
    val originalPrice: Double,
    val isHaveValidDiscount: Boolean,
    val variantOptions: List<UIParentVariant>,
    val variants: List<UIMenuItemVariant>,
    val nestedParentVariantOption: UINestedParentVariantOption?,
    val isHasVariant: Boolean,
    val isPlus18Item: Boolean,
    val preparationTimeInMinutes: Long,
    val isHasPreparationTime: Boolean,
)
