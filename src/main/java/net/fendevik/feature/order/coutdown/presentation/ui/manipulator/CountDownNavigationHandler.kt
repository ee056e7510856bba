/*
 * Closed set of navigation events for the countdown screen, so a `when` over them must cover every
 * case.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.UiFavouriteOrderInfo
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.orderDetails.presentation.model.UiOrderInfo

sealed class CountDownNavigationHandler{
    data class NavigateToHomeScreen(val inclusive: Boolean = true): CountDownNavigationHandler()
    data class NavigateToOrderDetailsScreen(val orderInfo: UiOrderInfo, val popBackToHome : Boolean = true): CountDownNavigationHandler()
    /**
     * Only shouldNavToGroceryOrStore has no default, so every cart navigation must state it;
     * storeId may be null.
     */
    data class NavigateToCartScreen(val cartRestaurant: UiCartRestaurant, val favouriteOrderInfo: UiFavouriteOrderInfo,val storeId: String? = null,val shouldNavToGroceryOrStore : Boolean): CountDownNavigationHandler()
    /**
     * A singleton object, since going back carries no data.
     */
    object NavigateBack : CountDownNavigationHandler()
}
