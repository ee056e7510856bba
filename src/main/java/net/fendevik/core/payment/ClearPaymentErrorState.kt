/*
 * Sets isLoading true in the view model state; error and other fields stay unchanged.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.update

private class ClearPaymentErrorState(private val viewModel: PaymentMethodsViewModel) {
    suspend operator fun invoke() {
        viewModel.state.update { it.copy(isLoading = true) }
    }
}
