/*
 * Writes STATE_NEW_CART into the countdown repository's local cart source, which requires it to be
 * CountDownRepositoryImpl.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.feature.order.coutdown.data.repository.CountDownRepositoryImpl

internal suspend fun setCartStateAction(viewModel: OrderDetailsViewModel) {
    (viewModel.countDownRepository as CountDownRepositoryImpl).localCartSource.setCartState("STATE_NEW_CART")
}
