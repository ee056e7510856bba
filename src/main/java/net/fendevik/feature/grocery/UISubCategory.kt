/*
 * Holds one subcategory's name, id, position index and untyped product list with count.
 */
package net.fendevik.feature.grocery

import java.util.ArrayList

data class UISubCategory(
    val productCount: Int,
    val productList: ArrayList<Any>,
    val subCategoryId: String,
    val subCategoryIndex: Int,
    val subCategoryName: String,
)
