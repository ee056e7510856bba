/*
 * Defines the closed set of navigation commands for checkout, each subclass carrying the arguments
 * its destination needs; being sealed, a `when` over it can be exhaustive without an else branch.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator

import net.fendevik.feature.coupons.presentation.data.UiProvidersItem
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant

sealed class CheckoutNavigationHandler {

    object NavigateBack : CheckoutNavigationHandler()
    /**
     * Callers that omit the flag get inclusive set to true.
     */
    data class PopBackStackToDeliveryInfoScreen(val inclusive: Boolean = true) : CheckoutNavigationHandler()
    object NavigateToPrimeDestination : CheckoutNavigationHandler()

    /**
     * Only branchId and orderId are required; the other fields default to null, and popBackToHome
     * to true.
     */
    data class NavigateToPrePaymentLoadingScreen(
        val branchId: String,
        val orderId: Int,
        val cartId: String? = null,
        val restaurant: UiCartRestaurant? = null,
        val loyaltyProviderId: Int? = null,
        val popBackToHome: Boolean = true,
    ) :
        CheckoutNavigationHandler()

    /**
     * Takes the same fields and defaults as the pre-payment loading command, so both can be built
     * from identical values.
     */
    data class NavigateToCountdownCartScreen(
        val branchId: String,
        val orderId: Int,
        val cartId: String? = null,
        val restaurant: UiCartRestaurant? = null,
        val loyaltyProviderId: Int? = null,
        val popBackToHome: Boolean = true,
    ) :
        CheckoutNavigationHandler()

    data class NavigateToProviderScreen(
        val provider: UiProvidersItem,
        val providerName: String,
        val cartId: String,
    ) : CheckoutNavigationHandler()

    /**
     * Only url and isAddingCard must be supplied; title has a default.
     */
    data class NavigateToPaymentWebViewScreen(
        val title: String = "",
        val url: String,
        val isAddingCard: Boolean,
    ) : CheckoutNavigationHandler()

}
