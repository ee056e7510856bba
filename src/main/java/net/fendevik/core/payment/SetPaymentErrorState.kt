/*
 * Stores the given error and clears isLoading in one atomic update of the view model state,
 * keeping all other fields.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.update
import net.fendevik.core.common.data.FendevikError

private class SetPaymentErrorState(private val viewModel: PaymentMethodsViewModel) {
    suspend operator fun invoke(error: FendevikError) {
        viewModel.state.update {
            it.copy(
                isLoading = false,
                error = error,
            )
        }
    }
}
