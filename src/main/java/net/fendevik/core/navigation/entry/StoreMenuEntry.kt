/*
 * Holds four optional strings as a serializable navigation payload; each defaults to null, so any
 * of them may be left out.
 */
package net.fendevik.core.navigation.entry

import kotlinx.serialization.Serializable

@Serializable
data class StoreMenuEntry(
    val storeId: String? = null,
    val itemId: String? = null,
    val groceryCategory: String? = null,
    val menuStore: String? = null,
) {
    /**
     * Each key string is the name of one property.
     */
    companion object {
        const val STORE_ARGUMENT_KEY = "menuStore"
        const val ITEM_ID_ARGUMENT_KEY = "itemId"
        const val GROCERY_CATEGORY_ARGUMENT_KEY = "groceryCategory"
        const val STORE_ID_ARGUMENT_KEY = "storeId"
    }
}
