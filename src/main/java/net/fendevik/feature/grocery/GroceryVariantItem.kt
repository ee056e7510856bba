/*
 * One product variant: base and final price, modifier groups, chosen option values, identity and
 * selection flag.
 */
package net.fendevik.feature.grocery

class GroceryVariantItem(
    val metadataHolder: MoneyValue,
    val modifiers: List<ModifierGroup>,
    val basePrice: Double,
    val finalPrice: Double,
    val selected: Boolean,
    val selectedOptionValues: List<ProductVariantSelection>,
    val variantId: String,
    val variantName: String,
)
