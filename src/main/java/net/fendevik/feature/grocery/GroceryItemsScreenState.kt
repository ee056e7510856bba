/*
 * Immutable state for a grocery items screen, plus a Java-callable static helper that builds a new
 * state from an old one. The helper reads one int mask and, field by field, takes either the old
 * state's value or the passed argument. It then passes the results to the data class copy.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * A data class, so equality, hashCode and copy cover all seventeen constructor fields.
 */
data class GroceryItemsScreenState(val isLoading: Boolean, val isSearchLoading: Boolean, val isSearching: Boolean, val error: FendevikError?, val selectedCategory: UIGroceryCategory?,
                val mainCategoryList: List<UIGroceryCategory>?, val storeInfo: UiRestaurant?, val mainCategoryContent: UIMainCategoryContent?, val searchGroceryList: List<Any>?, val isStoreAndItemAvailable: Boolean, val itemId: String?, val isItemDiscountEnabled: Boolean, val cartButtonData: CartSummary?, val isAgeConfirmed: Boolean, val isRestrictedItemEnabled: Boolean, val isItemPreparationTimeEnabled: Boolean, val isUserLoggedIn: Boolean) {
    companion object {
        /**
         * copy() in its compiled form, as the Java pieces call it: bit i of mask set keeps the
         * state's own value of field i (in declaration order) instead of the one passed.
         */
        @JvmStatic
        fun copyWith(
            state: GroceryItemsScreenState, isLoading: Boolean, isSearchLoading: Boolean, isSearching: Boolean,
            error: FendevikError?, selectedCategory: UIGroceryCategory?, mainCategoryList: List<UIGroceryCategory>?,
            storeInfo: UiRestaurant?, mainCategoryContent: UIMainCategoryContent?, searchGroceryList: List<Any>?,
            isStoreAndItemAvailable: Boolean, cartButtonData: CartSummary?, isAgeConfirmed: Boolean,
            isRestrictedItemEnabled: Boolean, mask: Int
        ): GroceryItemsScreenState {
            // Named infix calls bind tighter than !=, so this reads as (mask and (1 shl field)) !=
            // 0. For example, mask 9 (binary 1001) keeps the old isLoading and error and takes
            // every other listed field from the arguments.
            fun keep(field: Int) = mask and (1 shl field) != 0
            // itemId, isItemDiscountEnabled, isItemPreparationTimeEnabled and isUserLoggedIn are
            // not passed to copy. They always come from state, whatever bits 10, 11, 15 and 16
            // hold.
            return state.copy(
                isLoading = if (keep(0)) state.isLoading else isLoading,
                isSearchLoading = if (keep(1)) state.isSearchLoading else isSearchLoading,
                isSearching = if (keep(2)) state.isSearching else isSearching,
                error = if (keep(3)) state.error else error,
                selectedCategory = if (keep(4)) state.selectedCategory else selectedCategory,
                mainCategoryList = if (keep(5)) state.mainCategoryList else mainCategoryList,
                storeInfo = if (keep(6)) state.storeInfo else storeInfo,
                mainCategoryContent = if (keep(7)) state.mainCategoryContent else mainCategoryContent,
                searchGroceryList = if (keep(8)) state.searchGroceryList else searchGroceryList,
                isStoreAndItemAvailable = if (keep(9)) state.isStoreAndItemAvailable else isStoreAndItemAvailable,
                cartButtonData = if (keep(12)) state.cartButtonData else cartButtonData,
                isAgeConfirmed = if (keep(13)) state.isAgeConfirmed else isAgeConfirmed,
                isRestrictedItemEnabled = if (keep(14)) state.isRestrictedItemEnabled else isRestrictedItemEnabled,
            )
        }
    }
}
