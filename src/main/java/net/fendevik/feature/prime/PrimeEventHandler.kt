/*
 * Turns Prime screen contract events into state updates and repository calls. The handler keeps no
 * state of its own: each change reads the latest state through getCurrentState, copies it with new
 * fields and passes it to updateState, so the caller owns the state. Loading events launch
 * coroutines in viewModelScope that collect repository flows on the io dispatcher. These flows set
 * a loading flag in onStart and, on failure, record a FendevikError or send a PrimeEvents error.
 * Selecting a plan only changes state, and subscribing needs a plan to have been selected first.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * allowRecurring decides whether a recommended plan can be bought as the recurring Prime division.
 * onEvent sends one-off events such as errors and invoices back to the screen.
 */
class PrimeEventHandler(
    internal val mainRepository: PrimeRepository,
    internal val currencyHelper: CurrencyHelper,
    internal val viewModelScope: CoroutineScope,
    internal val updateState: (PrimeState) -> Unit,
    internal val getCurrentState: () -> PrimeState,
    private val allowRecurring: Boolean,
    internal val onEvent: (PrimeContractEvent) -> Unit,
) {
    /**
     * Reads and writes both go through the supplied lambdas, so collectors built with this handler
     * see and change the same state as the screen.
     */
    fun currentState(): PrimeState = getCurrentState()

    fun onStateUpdate(state: PrimeState) = updateState(state)


    /**
     * Loads the plan list of a user without a subscription (SubscriptionCollectJob); onFinished
     * runs only after the flow completes.
     */
    fun startInitialLoad(onFinished: () -> Unit = {}) {
        viewModelScope.launch {
            SubscriptionCollectJob(this@PrimeEventHandler, onFinished).run()
        }
    }

    fun handleEvent(event: PrimeContractEvent, onFinished: () -> Unit = {}) {
        // Events not listed here fall into else and are ignored.
        when (event) {
            is IsActivePrimeUser -> {
                viewModelScope.launch {
                    // Subscribed: the subscription details are loaded; else the plans
                    // (PrimeStateCollector).
                    ActiveSubscriptionFlow(mainRepository)().flowOn(mainRepository.ioDispatcher)
                        .onStart {
                            // Each update copies the current state, so fields set by other events
                            // are kept.
                            updateState(getCurrentState().copy(isLoading = true))
                        }
                        .catchError {
                            // A throwable without a message still produces an error, with the text
                            // Unknown error.
                            updateState(getCurrentState().copy(isLoading = false, error = FendevikError.General(it.message ?: "Unknown error")))
                        }
                        .collect(PrimeStateCollector(this@PrimeEventHandler, event.onFinished))
                    // The caller's onFinished runs once collection returns. It is separate from
                    // event.onFinished, which is passed to the collector, so both callbacks can
                    // fire.
                    onFinished()
                }
            }
            is GetSubscriptionDetails -> {
                viewModelScope.launch {
                    // SubscriptionDetailsFlow receives this flow's collector and emits into it
                    // directly. flowOn moves that work onto the io dispatcher.
                    flow { SubscriptionDetailsFlow(mainRepository)(this) }.flowOn(mainRepository.ioDispatcher)
                        .onStart {
                            updateState(getCurrentState().copy(isPrimeSubscriptionLoading = true))
                        }
                        .catchError {
                            // A failure clears only isPrimeSubscriptionLoading and records the
                            // message, falling back to Unknown error.
                            updateState(
                                getCurrentState().copy(
                                    isPrimeSubscriptionLoading = false,
                                    error = FendevikError.General(it.message ?: "Unknown error"),
                                ),
                            )
                        }
                        .collect(SubscriptionDetailsCollector(this@PrimeEventHandler))
                    // The plans the extend sheet offers follow the details.
                    SubscriptionCollectJob(this@PrimeEventHandler, event.onFinished).run()
                    // Called after SubscriptionCollectJob.run returns, while event.onFinished goes
                    // to that job instead.
                    onFinished()
                }
            }
            is HideLoading -> startInitialLoad()
            is OnPlanSelected -> {
                val selectedPlan = event.plan
                // A null plan or allowRecurring set to false gives PRIME. For example, a
                // recommended plan with allowRecurring false is still bought as PRIME.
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
                // Only subscribe is cleared. The selected plan and division stay, so a later
                // SubscribeToSelectedPlan reuses them.
                updateState(
                    getCurrentState().copy(
                        subscribe = null,
                    ),
                )
            }
            is SubscribeToSelectedPlan -> {
                // With no plan selected, the event is dropped: no request is made and no loading
                // state is set.
                val subscriptionPlan = getCurrentState().primePlanSelected ?: return

                viewModelScope.launch {
                    // Per toPlanModel, durationDays holds the DTO's planId, so this sends the plan
                    // id as a string; for example, 12 becomes "12".
                    mainRepository.subscribeToPlanSubscription(subscriptionPlan.durationDays.toString())
                        .onStart {
                            // Both flags are raised before the request and cleared on every
                            // outcome below.
                            updateState(
                                getCurrentState().copy(
                                    isSubscribing = true,
                                    isButtonLoading = true,
                                ),
                            )
                        }
                        .catchError {
                            // The flags are reset first, then the throwable goes to the screen as
                            // ShowError.
                            updateState(getCurrentState().copy(isSubscribing = false, isButtonLoading = false))
                            onEvent(PrimeEvents.ShowError(it))
                        }
                        .collect {
                            // A non-blank reference means there is a subscription to pay: it is
                            // forwarded and return@collect skips SubscriptionCompleted. A blank
                            // one counts as completion.
                            it.takeIf { !it.id.isNullOrBlank() }?.let { subscribePlan ->
                                onEvent(PrimeEvents.UpdateInvoice(subscribePlan))
                                // Here the invoice event is sent before the flags are cleared, the
                                // reverse of the order on the completion path below.
                                updateState(getCurrentState().copy(isSubscribing = false, isButtonLoading = false))
                                return@collect
                            }

                            updateState(getCurrentState().copy(isSubscribing = false, isButtonLoading = false))
                            onEvent(PrimeEvents.SubscriptionCompleted)
                        }
                }
            }
            else -> Unit
        }
    }
}
