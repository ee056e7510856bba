/*
 * Replaces the cart summary state with a fresh one holding only the sync error's message, so
 * earlier summary fields are not kept.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.CartSummaryState

internal fun CheckoutViewModel.handleSyncCartError(error: FendevikError) {
    cartSummaryState.value = CartSummaryState(error = error.message)
}
