package net.fendevik.feature.grocery

/**
 * Domain representation of a grocery category.
 */
data class DomainGroceryCategory(
    val categoryId: String,
    val categoryIndex: Int,
    val categoryName: String,
    val image: String,
)
