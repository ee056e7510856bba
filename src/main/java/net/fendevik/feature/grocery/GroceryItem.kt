/*
 * Holds one grocery item's data as read-only properties: text and image fields, price, discount,
 * stock count, availability and visibility flags, money metadata, modifier groups, tags, variant
 * options and variants.
 */
package net.fendevik.feature.grocery

internal class GroceryItem(
    val description: String,
    val image: String,
    val itemId: String,
    val itemName: String,
    // Checked for null but not kept
    markAsIds: List<String>,
    val metadataHolder: MoneyValue,
    val modifiers: List<ModifierGroup>,
    val stockCount: Long,
    val price: Double,
    val discount: Double,
    val isAvailable: Boolean,
    val tags: List<GroceryCategory>,
    val variantOptions: List<ProductVariantOption>,
    val variants: List<GroceryVariantItem>,
    val isVisible: Boolean
)
