package net.fendevik.feature.grocery

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UIGroceryCategory
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * Immutable screen snapshot, changed only by copying. Errors sit in three separate fields
 * (general, categories and store info), so each can be set or cleared alone. cartTotalPrice is
 * held as text, not as a number.
 */
data class GroceryStoreScreenState(
    val isLoading: Boolean,
    val isSearchLoading: Boolean,
    val isSearching: Boolean,
    val error: FendevikError?,
    val groceryCategoriesError: FendevikError?,
    val storeInfoError: FendevikError?,
    val storeInfo: UiRestaurant?,
    val groceryCategoriesContent: UIGroceryCategoriesContent?,
    val couponList: UiCouponsList?,
    val isFavourite: Boolean?,
    val isUserLoggedIn: Boolean,
    val userId: Long?,
    val searchGroceryList: List<Any>?,
    val isStoreAndItemAvailable: Boolean,
    val isNewCouponEnabled: Boolean,
    val cartItemsCount: Int,
    val cartTotalPrice: String,
    val itemId: String?,
    val storyVisited: Boolean?,
    val category: UIGroceryCategory?,
    val isItemDiscountEnabled: Boolean,
    val cartButtonData: CartSummary?,
    val isFavouriteButtonClicked: Boolean,
    val isGroceryOneCategoryEnabled: Boolean,
    val isRestrictedItemEnabled: Boolean,
    val isAgeConfirmed: Boolean,
    val deepLink: String?,
    val isItemPreparationTimeEnabled: Boolean,
)
