/*
 * Immutable UI state for cancelling an order; defaults mean no response, no error, not loading.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.manipulator

import net.fendevik.feature.order.coutdown.presentation.model.UiCancelOrderResponse

data class CancelOrderState(
    val cancelOrderData: UiCancelOrderResponse? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)
