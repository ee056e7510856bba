/*
 * Cancels a scheduled order through the repository and mirrors the flow's progress into
 * cancelScheduledOrderState. The state is replaced at each stage: loading on start, an error
 * message on failure, and canceled on each emission.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.onStart

import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.orderDetails.data.repository.OrderDetailsRepositoryImpl
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.CancelScheduledOrderState

internal suspend fun OrderDetailsViewModel.collectCancelScheduledOrder(
    orderId: Int
) {
    (orderDetailsRepository as OrderDetailsRepositoryImpl)
        .cancelScheduledOrder(orderId = orderId)
        .onStart {
            cancelScheduledOrderState.value = CancelScheduledOrderState(isLoading = true)
        }.catchError {
            // Each stage builds a new state that sets only one field, leaving the rest at their
            // defaults. A throwable without a message is shown as "Unknown Error".
            cancelScheduledOrderState.value = CancelScheduledOrderState(
                error = it.message ?: "Unknown Error"
            )
        }.collect {
            cancelScheduledOrderState.value = CancelScheduledOrderState(isCanceled = true)
        }
}
