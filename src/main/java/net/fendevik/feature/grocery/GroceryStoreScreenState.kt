/*
 * Holds the grocery store screen's immutable UI state: loading and search flags, separate errors
 * per section, store, category, coupon and cart data, feature toggles and a deep link. Changes are
 * made by copying. The companion offers a static JVM entry that copies only the deep link,
 * choosing between the old and new value by a bit mask.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * Every field has a default, so the no-argument instance is a blank start: nothing loading, no
 * errors or store, cart count 0, empty total price text and no undeliverable items. Nullable flags
 * such as isFavourite and storyVisited keep null apart from false.
 */
data class GroceryStoreScreenState(
    val isLoading: Boolean = false,
    val isSearchLoading: Boolean = false,
    val isSearching: Boolean = false,
    val error: FendevikError? = null,
    val groceryCategoriesError: FendevikError? = null,
    val storeInfoError: FendevikError? = null,
    val storeInfo: UiRestaurant? = null,
    val groceryCategoriesContent: UIGroceryCategoriesContent? = null,
    val couponList: UiCouponsList? = null,
    val isFavourite: Boolean? = null,
    val isUserLoggedIn: Boolean = false,
    val userId: Long? = null,
    val searchGroceryList: List<UIGroceryItem>? = null,
    val isStoreAndItemAvailable: Boolean = false,
    val isNewCouponEnabled: Boolean = false,
    val cartItemsCount: Int = 0,
    val cartTotalPrice: String = "",
    val itemId: String? = null,
    val storyVisited: Boolean? = null,
    val category: UIGroceryCategory? = null,
    val isItemDiscountEnabled: Boolean = false,
    val cartButtonData: CartSummary? = null,
    val isFavouriteButtonClicked: Boolean = false,
    val isGroceryOneCategoryEnabled: Boolean = false,
    val isRestrictedItemEnabled: Boolean = false,
    val isAgeConfirmed: Boolean = false,
    val deepLink: String? = null,
    val isItemPreparationTimeEnabled: Boolean = false,
    val isError: Boolean = false,
    val undeliverableItemIds: List<String> = emptyList(),
    val dineInPhoneNumber: String? = null,
) {
    /**
     * Only state, deepLink and mask affect the result; every other argument is ignored and every
     * other field is kept from state. With mask = 1 shl 26 (67108864) the old deep link stays.
     * With mask 0, the passed deepLink replaces it, even when that value is null.
     */
    companion object {
        /**
         * copy() in the compiled form the Java pieces call: bit i of mask set keeps the state's own
         * value of field i (in declaration order); the pieces pass only the deep link (field 26).
         */
        @JvmStatic
        @JvmName("copy\$default")
        fun copyDeepLink(
            state: GroceryStoreScreenState, isLoading: Boolean, isSearchLoading: Boolean, isSearching: Boolean,
            error: Any?, groceryCategoriesError: Any?, storeInfoError: Any?, storeInfo: Any?,
            groceryCategoriesContent: Any?, couponList: Any?, isFavourite: Any?, isUserLoggedIn: Boolean,
            userId: Any?, searchGroceryList: Any?, isStoreAndItemAvailable: Boolean, cartTotalPrice: Any?,
            itemId: Any?, storyVisited: Any?, category: Any?, isItemDiscountEnabled: Boolean,
            isFavouriteButtonClicked: Boolean, deepLink: String?, mask: Int
        ): GroceryStoreScreenState =
            state.copy(deepLink = if (mask and (1 shl 26) != 0) state.deepLink else deepLink)
    }
}
