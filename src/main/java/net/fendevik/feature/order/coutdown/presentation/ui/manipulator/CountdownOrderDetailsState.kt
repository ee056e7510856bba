/*
 * Immutable UI state for loading countdown order details; defaults mean nothing loaded, no error,
 * not loading.
 */
package net.fendevik.feature.order.coutdown.presentation.ui.manipulator

import net.fendevik.feature.order.coutdown.presentation.model.UiCountdownOrderDetails

data class CountdownOrderDetailsState(
    val orderDetailsData: UiCountdownOrderDetails? = null,
    val error: String? = null,
    val isLoading: Boolean = false
)
