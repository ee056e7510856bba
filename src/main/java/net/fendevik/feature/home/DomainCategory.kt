/*
 * Immutable value holding a category's id, index, display name and image string.
 */
package net.fendevik.feature.home

public data class DomainCategory(
    val categoryId: String,
    val categoryIndex: Int,
    val categoryName: String,
    val image: String
)
