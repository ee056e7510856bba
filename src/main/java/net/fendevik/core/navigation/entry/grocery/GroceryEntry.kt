/*
 * Serializable destination whose four fields are all optional strings defaulting to null, so an
 * instance can be built with no arguments.
 */
package net.fendevik.core.navigation.entry.grocery

import kotlinx.serialization.Serializable

@Serializable
data class GroceryEntry(
    val groceryStoreId: String? = null,
    val itemId: String? = null,
    val groceryCategory: String? = null,
    val groceryStore: String? = null
) {
    /**
     * Each key string matches its property name exactly.
     */
    companion object {
        const val GROCERY_STORE_ID_ARGUMENT_KEY = "groceryStoreId"
        const val ITEM_ID_ARGUMENT_KEY = "itemId"
        const val GROCERY_CATEGORY_ARGUMENT_KEY = "groceryCategory"
        const val GROCERY_STORE_ARGUMENT_KEY = "groceryStore"
    }
}
