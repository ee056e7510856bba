/*
 * Effect marker carrying the store info and the main category list, both as plain strings.
 */
package net.fendevik.feature.grocery

data class GetGroceryItemsForSingleCategory(
    val storeInfo: String,
    val mainCategoryList: String
) : GroceryEffectMarker
