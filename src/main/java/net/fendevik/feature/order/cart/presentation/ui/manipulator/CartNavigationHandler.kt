/*
 * Lists the navigation targets the cart can request; because the class is sealed, a `when` over it
 * is exhaustive, and each target class carries the data its destination needs.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant

sealed class CartNavigationHandler {
    object NavigateBack : CartNavigationHandler()
    object NavigateToLogin : CartNavigationHandler()
    class NavigateToCheckout(
        val restaurant: UiCartRestaurant,
        val customerComment: String,
    ) : CartNavigationHandler()
    class NavigateToDeliveryInfo(
        val restaurant: UiCartRestaurant,
        val subTotal: Double,
        val customerComment: String,
    ) : CartNavigationHandler()
    /**
     * Only this target is a data class, so two instances with equal restaurants compare equal; the
     * other classes compare by identity.
     */
    data class NavigateToStore(
        val restaurant: UiCartRestaurant
    ) : CartNavigationHandler()
}
