/*
 * Holds one subcategory's id, position, name, count and untyped product list.
 */
package net.fendevik.feature.grocery

data class DomainSubCategory(
    val productCount: Int,
    val productList: List<Any>,
    val subCategoryId: String,
    val subCategoryIndex: Int,
    val subCategoryName: String
)
