/*
 * Sealed navigation commands for the pre-payment flow: open the countdown cart screen with order
 * details, or pop the back stack to home.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant

sealed class PrePaymentNavigationHandler {
    /**
     * Only branchId and orderId are required; popBackToHome defaults to true.
     */
    data class NavigateToCountdownCartScreen(
        val branchId: String, val orderId: Int,
        val cartId: String? = null,
        val restaurant: UiCartRestaurant? = null,
        val loyaltyProviderId: Int? = null,
        val popBackToHome: Boolean = true,
    ) : PrePaymentNavigationHandler()

    object PopBackStackToHomeScreen : PrePaymentNavigationHandler()
}
