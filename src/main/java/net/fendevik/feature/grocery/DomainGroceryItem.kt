/*
 * Holds one grocery item for display: text, image, position, both prices, discount and quick-add
 * flags, tags, age flag and preparation time.
 */
package net.fendevik.feature.grocery

data class DomainGroceryItem(
    val description: String,
    val image: String,
    val index: Int,
    val itemId: String,
    val itemName: String,
    val originalPrice: Double,
    val price: Double,
    val isHaveValidDiscount: Boolean,
    val quickAdd: Boolean,
    val tags: List<GroceryCategory>,
    val isAbove18: Boolean,
    val preparationTimeInMinutes: Long
)
