/*
 * Serializable navigation destination holding a category id, with the categories list kept as a
 * single String.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class CategoryRestaurantsListEntry(
    val categoryId: Int,
    val categoriesList: String,
) {
    companion object {
        const val CATEGORY_ID_ARGUMENT_KEY = "categoryId"
        const val CATEGORIES_LIST_ARGUMENT_KEY = "categoriesList"
    }
}
