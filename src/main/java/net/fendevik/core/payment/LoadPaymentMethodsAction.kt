/*
 * Requests an add-card result through AddCardRedirectFlow on the repository's ioDispatcher and
 * mirrors it into the view model state. Loading is shown on start, and a failure clears loading
 * and stores the error. AddCardSuccess stores its redirect URL as UiAddCard. AddCardUnavailable
 * clears loading and error, then falls back to dispatching GetPaymentMethods for the same
 * division.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiAddCard

internal class LoadPaymentMethodsAction(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
) {
    suspend operator fun invoke() {
        val paymentRepoImpl = viewModel.paymentRepository as PaymentRepositoryImpl

        with(viewModel) {
            // AddCardRedirectFlow receives this flow's collector, so whatever it emits reaches the
            // when block below.
            flow<AddCardResult> { AddCardRedirectFlow(paymentRepoImpl, division)(this) }
                .flowOn(paymentRepoImpl.ioDispatcher)
                .onStart { state.update { it.copy(isLoading = true) } }
                .catchError { error ->
                    state.update {
                        it.copy(
                            isLoading = false,
                            error = error,
                        )
                    }
                }.collect { result ->
                    when (result) {
                        is AddCardSuccess -> {
                            // The error is reset so that a failure from an earlier attempt is not
                            // kept beside the new redirect URL.
                            state.update {
                                it.copy(
                                    isLoading = false,
                                    addCard = UiAddCard(result.redirectUrl),
                                    error = null,
                                )
                            }
                            // Marks the add-card request successful, so the screen opens its page
                            AddCardSuccessCollector(state).emit(result)
                        }
                        AddCardUnavailable -> {
                            state.update {
                                it.copy(
                                    isLoading = false,
                                    error = null,
                                )
                            }
                            // Dispatched only after loading and error are reset, so the
                            // payment-methods request that follows starts with neither flag
                            // carried over.
                            onEvent(GetPaymentMethods(division, null, false))
                        }
                    }
                }
        }
    }
}
