/*
 * Holds an immutable snapshot of the store menu screen: loading state, three separate error slots,
 * store info, menu, coupons, login and favourite flags, search results, cart button data and
 * feature switches.
 */
package net.fendevik.feature.menu

import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.ui.presentation.data.UiRestaurant

/**
 * Changes go through copy(). Only isNoMenuItems has a default, so every other field must be given.
 */
data class StoreMenuState(
    val isLoading: Boolean,
    val error: FendevikError?,
    val menuListError: FendevikError?,
    val storeInfoError: FendevikError?,
    val storeInfo: UiRestaurant?,
    val storeMenu: MenuItemContentHolder?,
    val coupon: UICouponsList?,
    val isFavourite: Boolean?,
    val isUserLoggedIn: Boolean,
    val searchMenuList: List<UiMenuListItem>?,
    val isStoreAndItemAvailable: Boolean,
    val isNewCouponEnabled: Boolean,
    val itemId: String?,
    val storyVisited: Boolean?,
    val isItemDiscountEnabled: Boolean,
    val cartButtonData: UICartButtonData?,
    val isFavouriteButtonClicked: Boolean,
    val isItemPreparationTimeEnabled: Boolean,
    val deepLink: String?,
    /** False once the loaded menu has categories; null while unknown (EmptyListCollector). */
    val isNoMenuItems: Boolean? = null,
)
