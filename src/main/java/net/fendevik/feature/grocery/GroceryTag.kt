package net.fendevik.feature.grocery

/**
 * One tag shown on a grocery item, by its id and its name.
 */
data class GroceryTag(
    val tagId: String,
    val tagName: String,
)
