/*
 * Replaces addDriverTipState with a new loading-only state; deleting a tip uses the same state as
 * adding one.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState

internal suspend fun OrderDetailsViewModel.deleteDriverTipStart() {
    addDriverTipState.value = AddDriverTipState(isLoading = true)
}
