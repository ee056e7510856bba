/*
 * Loads the user's wallet balance for an order and mirrors the flow into userWalletState: loading
 * on start, the error message on failure, and a UiUserBalance for each emitted value.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.checkout.presentation.model.UiUserBalance
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.UserWalletState

class WalletBalanceLoader(
    private val viewModel: OrderDetailsViewModel,
    private val orderId: Int,
    private val onComplete: () -> Unit,
) {
    suspend fun load() {
        // Reads the stored order details, so the order's country is used only if the details
        // loaded before this call.
        val orderDetails = viewModel.orderDetailsStateRef.value.orderDetails
        // Prefer the order's country, then the configured one, else empty
        val countryIso = orderDetails?.userLocationCountryCode ?: viewModel.configState.value?.countryCode ?: ""

        // The order id travels as text, for example 42 becomes "42".
        viewModel.checkoutRepository.getUserBalance(orderId.toString(), countryIso)
            .onStart {
                viewModel.userWalletState.value = UserWalletState(isLoading = true)
            }
            .catchError { error ->
                viewModel.userWalletState.value = UserWalletState(error = error.message)
            }
            .collect { balance ->
                viewModel.userWalletState.value = UserWalletState(
                    useBalance = UiUserBalance(balance.balance, balance.availableBalance)
                )
                // Runs after each emitted balance, once the state is set, not when the flow ends.
                onComplete()
            }
    }
}
