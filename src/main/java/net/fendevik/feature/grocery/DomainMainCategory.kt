/*
 * Holds one main category's id, name and untyped sub-category list.
 */
package net.fendevik.feature.grocery

data class DomainMainCategory(
    val categoryId: String,
    val categoryName: String,
    val subCategory: List<Any>
)
