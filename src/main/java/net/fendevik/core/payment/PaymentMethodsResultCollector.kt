/*
 * Turns each PaymentMethodsResult from a fetch into updates of the view model's state flow.
 * Loading and Failure are written synchronously inside emit. Success starts a coroutine in
 * viewModelScope, so emit returns before the filtered list reaches the state. The success path
 * chains FilterSamsungPayLambda, the view model's filterPaymentMethods and, when methods remain,
 * SelectDefaultPaymentMethodLambda in a second coroutine.
 */
package net.fendevik.core.payment

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.payment.contract.PaymentMethodsResult
import net.fendevik.core.payment.domain.model.Division

/**
 * Processes the result of a payment methods fetch:
 * - Loading: sets loading state and empties the lists
 * - Failure: clears loading, sets error and empties the lists
 * - Success: filters methods, updates state and, if any remain, launches the default method selection
 */
internal class PaymentMethodsResultCollector(
    private val viewModel: PaymentMethodsViewModel,
    private val division: Division,
) : FlowCollector<PaymentMethodsResult> {
    override suspend fun emit(value: PaymentMethodsResult) {
        handleResult(value)
    }

    /**
     * This function is not suspending, so any suspending work on success has to be launched rather
     * than awaited.
     */
    private fun handleResult(result: PaymentMethodsResult) {
        when (result) {
            is PaymentMethodsResult.Loading -> {
                viewModel.state.update {
                    // hasLoadedOnce is set here, and no branch below resets it; any earlier error
                    // is left as it was.
                    it.copy(
                        isLoading = true,
                        paymentMethodsList = emptyList(),
                        paymentCardsFilteredList = emptyList(),
                        hasLoadedOnce = true,
                    )
                }
            }

            is PaymentMethodsResult.Failure -> {
                viewModel.state.update {
                    it.copy(
                        isLoading = false,
                        error = result.error,
                        paymentMethodsList = emptyList(),
                        paymentCardsFilteredList = emptyList(),
                    )
                }
            }

            is PaymentMethodsResult.Success -> {
                viewModel.viewModelScope.launch {
                    FilterSamsungPayLambda(
                        viewModel = viewModel,
                        methods = result.paymentMethodList,
                    ) { filteredMethods ->
                        val filteredPaymentMethods = viewModel.filterPaymentMethods(
                            filteredMethods,
                            division,
                        )
                        // paymentCardsFilteredList is not set here, so it keeps its previous
                        // value, for example the empty list written by a preceding Loading.
                        viewModel.state.update {
                            it.copy(
                                isLoading = false,
                                error = null,
                                paymentMethodsList = filteredPaymentMethods,
                                isCashNotSelected = true,
                            )
                        }
                        // The check uses the callback's list, not filteredPaymentMethods. With 2
                        // methods in the callback and 0 left after the division filter, the state
                        // list is empty, but default selection still runs.
                        if (filteredMethods.isNotEmpty()) {
                            viewModel.viewModelScope.launch {
                                SelectDefaultPaymentMethodLambda(
                                    viewModel = viewModel,
                                    division = division,
                                    paymentMethods = filteredMethods,
                                ).invoke()
                            }
                        }
                    }.invoke()
                }
            }
        }
    }
}
