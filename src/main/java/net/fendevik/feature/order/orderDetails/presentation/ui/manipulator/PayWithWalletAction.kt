/*
 * Pays for an order from the wallet and, on each emitted response, chains three steps: reload the
 * order details, then reload the restaurant's wallet balance, then publish the response status.
 * Loading and error results are written to payWithWalletState directly from the flow.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.domain.model.DomainStatusResponse
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.PayWithWalletState

/**
 * The cast throws ClassCastException unless orderDetailsRepository is an
 * OrderDetailsRepositoryImpl.
 */
internal suspend fun payWithWalletAction(viewModel: OrderDetailsViewModel, orderId: String) {
    (viewModel.orderDetailsRepository as OrderDetailsRepositoryImpl).payWithWallet(orderId)
        .onStart {
            viewModel.payWithWalletState.value =
                PayWithWalletState(isLoading = true)
        }.catchError { errorResult ->
            viewModel.payWithWalletState.value =
                PayWithWalletState(
                    error = errorResult.message ?: ""
                )
        }.collect { response ->
            viewModel.getOrderDetails(orderId) {
                // Runs only after getOrderDetails invokes its callback, so the balance refresh
                // reads the freshly loaded details.
                response.refreshWalletBalance(viewModel)
            }
        }
}

// Reloads the wallet balance for the order's restaurant before publishing the payment result.
private fun DomainStatusResponse.refreshWalletBalance(viewModel: OrderDetailsViewModel) {
    val orderDetails = viewModel.orderDetailsStateRef.value.orderDetails
    // When no details are loaded, nothing further is written, so payWithWalletState keeps its
    // loading value.
    if (orderDetails == null) return
    val response = this
    viewModel.viewModelScope.launch(viewModel.mainDispatcher) {
        viewModel.getNewWalletBalance(orderDetails.restaurantId) {
            response.showPayWithWalletResult(viewModel)
        }
    }
}

/**
 * The response status becomes isSuccess.
 */
private fun DomainStatusResponse.showPayWithWalletResult(viewModel: OrderDetailsViewModel) {
    viewModel.payWithWalletState.value =
        PayWithWalletState(isSuccess = status)
}
