/*
 * Serializable navigation destination that carries three string arguments, with companion
 * constants giving each argument's key spelled exactly as its property name.
 */
package net.fendevik.core.navigation.entry.grocery

import kotlinx.serialization.Serializable

@Serializable
data class GroceryItemsEntry(
    val selectedCategory: String,
    val grocery: String,
    val mainCategoryList: String
) {
    companion object {
        const val SELECTED_CATEGORY_ARGUMENT_KEY = "selectedCategory"
        const val GROCERY_STORE_ARGUMENT_KEY = "grocery"
        const val MAIN_CATEGORY_LIST_ARGUMENT_KEY = "mainCategoryList"
    }
}
