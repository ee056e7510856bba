/*
 * Groups a main category's id and name with its subcategories, grid items and index map.
 */
package net.fendevik.feature.grocery

data class UIMainCategoryContent(
    val categoryId: String,
    val categoryName: String,
    val subCategory: List<UISubCategory>,
    val subCategoryGridItems: List<GroceryBaseState>,
    val headerIndexMap: Map<Int, Int>
)
