package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.utils.currency.CurrencyHelper

class PrimeEventHandler(
    internal val mainRepository: PrimeRepository,
    internal val currencyHelper: CurrencyHelper,
    internal val viewModelScope: CoroutineScope,
    internal val updateState: (PrimeState) -> Unit,
    internal val getCurrentState: () -> PrimeState,
    private val allowRecurring: Boolean,
    internal val onEvent: (PrimeEvents) -> Unit,
) {

    /**
     * Fetches the subscription without touching state; onFinished runs only after the flow
     * completes.
     */
    fun startInitialLoad(onFinished: () -> Unit = {}) {
        viewModelScope.launch {
            mainRepository.fetchPrimeSubscription()
                .onStart {}
                .catchError {
                }
                .collect()
            onFinished()
        }
    }

    fun handleEvent(event: PrimeEvents, onFinished: () -> Unit = {}) {
        when (event) {
            is ShowLoading -> {
                viewModelScope.launch {
                    mainRepository.fetchPrimeSubscription()
                        .onStart {
                            // The loading flag is set before the first fetch emission, and errors
                            // with a null message fall back to "Unknown error".
                            updateState(getCurrentState().copy(isLoading = true))
                        }
                        .catchError {
                            updateState(getCurrentState().copy(error = StateError(it.message ?: "Unknown error")))
                        }
                        .collect()
                    onFinished()
                }
            }
            is GetSubscriptionDetails -> {
                viewModelScope.launch {
                    mainRepository.fetchPrimeSubscription()
                        .onStart {
                            updateState(getCurrentState().copy(isPrimeSubscriptionLoading = true))
                        }
                        .catchError {
                            // The error path clears the subscription loading flag together with
                            // recording the error.
                            updateState(
                                getCurrentState().copy(
                                    isPrimeSubscriptionLoading = false,
                                    error = StateError(it.message ?: "Unknown error"),
                                ),
                            )
                        }
                        .collect()
                    onFinished()
                }
            }
            is HideLoading -> startInitialLoad()
            is ActiveInvoiceEvent -> {
                // RECURRING_PRIME needs both allowRecurring and a recommended plan; a null plan
                // gets PRIME.
                val selectedPlan = event.plan
                updateState(
                    getCurrentState().copy(
                        primePlanSelected = selectedPlan,
                        selectedPlanDivision = if (allowRecurring && selectedPlan?.recommended == true) {
                            Division.RECURRING_PRIME
                        } else {
                            Division.PRIME
                        },
                    ),
                )
            }
            is ClearSelectionEvent -> {
                updateState(
                    getCurrentState().copy(
                        selection = null,
                    ),
                )
            }
            is ClearAction -> {
                // With no selected plan nothing is launched and onFinished is never called.
                val subscriptionPlan = getCurrentState().primePlanSelected ?: return

                viewModelScope.launch {
                    // The plan is sent to the repository as its durationDays value turned into a
                    // string.
                    mainRepository.subscribeToPlanSubscription(subscriptionPlan.durationDays.toString())
                        .onStart {
                            updateState(
                                getCurrentState().copy(
                                    isSubscribing = true,
                                    isButtonLoading = false,
                                ),
                            )
                        }
                        .catchError {
                            updateState(getCurrentState().copy(isButtonLoading = false))
                            onEvent(PrimeEvents.ShowError(it))
                        }
                        .collect {
                            // A non-blank invoiceUrl means there is an invoice to pay: it is
                            // forwarded and return@collect skips SubscriptionCompleted. A blank
                            // URL counts as completion.
                            it.takeIf { it.invoiceUrl.isNotBlank() }?.let { subscribePlan ->
                                onEvent(PrimeEvents.UpdateInvoice(subscribePlan))
                                updateState(getCurrentState().copy(isButtonLoading = false))
                                return@collect
                            }

                            onEvent(PrimeEvents.SubscriptionCompleted)
                        }
                }
            }
            else -> Unit
        }
    }
}
