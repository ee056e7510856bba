/*
 * Runs the repository's paymentAvailabilityFlow for one division and saved card id, shows loading
 * when collection starts, and stores any error in the view model state. It hands each emitted
 * Boolean to PaymentSelectionCollector, which stops loading and, on true, clears the local
 * selection and reloads the payment methods.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.payment.domain.model.Division

internal class DeleteCardAction(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
    private val savedCardId: String,
) {
    suspend operator fun invoke() {
        // The repository is used as PaymentRepositoryImpl to reach both paymentAvailabilityFlow
        // and ioDispatcher.
        val paymentRepoImpl = viewModel.paymentRepository as PaymentRepositoryImpl

        with(viewModel) {
            paymentRepoImpl.paymentAvailabilityFlow(division, savedCardId)
                .flowOn(paymentRepoImpl.ioDispatcher)
                .onStart {
                    state.update {
                        it.copy(isLoading = true)
                    }
                }.catchError { error ->
                    state.update {
                        it.copy(
                            isLoading = false,
                            error = error,
                        )
                    }
                }.collect(PaymentSelectionCollector(viewModel, division))
        }
    }
}
