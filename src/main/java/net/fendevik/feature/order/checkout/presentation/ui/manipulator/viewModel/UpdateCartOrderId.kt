/*
 * Writes the given order id to the cart source held by the checkout repository and suspends until
 * that write returns.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.data.repository.CheckoutRepositoryImpl

internal suspend fun CheckoutViewModel.updateCartOrderId(orderId: Int) {
    (checkoutRepository as CheckoutRepositoryImpl).cartSource.setOrderId(orderId)
}
