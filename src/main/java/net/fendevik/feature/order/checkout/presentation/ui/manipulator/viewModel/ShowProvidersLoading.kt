/*
 * Replaces the providers state with a new loading-only state, discarding whatever the previous
 * state held.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.ProvidersState

fun CheckoutViewModel.showProvidersLoading() {
    providersState.value = ProvidersState(isLoading = true)
}
