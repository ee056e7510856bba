/*
 * Reads the order, branch, cart and loyalty identifiers and an optional JSON-encoded restaurant
 * from the saved navigation arguments, then polls the repository for the partner order's status
 * every five seconds. All results go into one state flow, and a channel carries the one-shot
 * navigation effect. Polling starts in init and is restarted through onEvent; it stops when the
 * order completes, when a failure status arrives, or when the repository flow reports an error. A
 * completed order stores its details and triggers navigation, while a failure status is stored as
 * the error text.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import net.fendevik.core.common.extensions.catchError
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant
import net.fendevik.feature.order.prePaymentOrderLoading.domain.repository.PrePaymentOrderRepository
import net.fendevik.feature.order.prePaymentOrderLoading.presentation.mapper.toUi

class PrePaymentLoadingViewModel(
    private val prePaymentOrderRepository: PrePaymentOrderRepository,
    json: Json,
    private val ioDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    companion object {
        /**
         * Pause between poll rounds in milliseconds (5000 ms, i.e. five seconds).
         */
        private const val INTERVAL: Long = 5000
    }

    /**
     * A missing or non-numeric orderId becomes 0 (for example "abc" gives 0), and
     * loyaltyProviderId becomes null in the same cases.
     */
    private val mutableState = MutableStateFlow(
        PrePaymentLoadingState(
            isLoading = true,
            partnerOrderDetails = null,
            error = null,
            orderId = savedStateHandle.get<String>("orderId")?.toIntOrNull() ?: 0,
            branchId = savedStateHandle.get<String>("branchId").orEmpty(),
            cartId = savedStateHandle.get<String>("cartId"),
            loyaltyProviderId = savedStateHandle.get<String>("loyaltyProviderId")
                ?.toIntOrNull(),
            uiCartRestaurant = savedStateHandle.get<String>("restaurant")?.let {
                // decodeFromString throws if the argument does not match UiCartRestaurant, which
                // makes construction of the view model fail.
                json.decodeFromString<UiCartRestaurant>(it)
            }
        )
    )
    val state = mutableState.asStateFlow()

    /**
     * Created with the default capacity, so send suspends until a collector takes the effect, and
     * receiveAsFlow hands each effect to only one collector.
     */
    private val effectChannel = Channel<PrePaymentLoadingEffect>()
    val effects = effectChannel.receiveAsFlow()

    /**
     * Holds the running poll loop so that starting a new poll or stopping can cancel it.
     */
    private var compressionJob: Job? = null

    init {
        onEvent(PrePaymentLoadingEvent.CallPrePaymentCompressed(mutableState.value.orderId ?: 0))
    }


    fun onEvent(event: PrePaymentLoadingEvent) = when (event) {
        is PrePaymentLoadingEvent.CallPrePaymentCompressed -> callPartnerOrderCompressed(
            orderId = event.orderId,
        )

        PrePaymentLoadingEvent.StopPrePaymentCompressed -> stopGettingPrePaymentCompressed()
        is PrePaymentLoadingEvent.Navigate -> navigateTo()
    }

    private fun navigateTo() {
        viewModelScope.launch {
            effectChannel.send(PrePaymentLoadingEffect.NavigateToNextScreen)
        }
    }

    // Polls the partner order status until it completes or fails
    private fun callPartnerOrderCompressed(orderId: Int) {
        // Cancels any earlier loop first, so at most one poll loop runs at a time.
        cancelCompression()

        // Each round collects the flow to its end and then waits INTERVAL, so the gap is measured
        // from the end of one round to the start of the next.
        compressionJob = viewModelScope.launch(ioDispatcher) {
            while (true) {
                try {
                    prePaymentOrderRepository.getCompressedPartnerOrderDetails(orderId = orderId.toString())
                        .onStart {
                            // Each round starts by clearing the previous details and error and
                            // showing loading.
                            mutableState.update {
                                it.copy(
                                    isLoading = true,
                                    error = null,
                                    partnerOrderDetails = null,
                                )
                            }
                        }
                        .catchError { error ->
                            mutableState.update {
                                it.copy(
                                    isLoading = false,
                                    error = error.message.orEmpty(),
                                    partnerOrderDetails = null,
                                )
                            }
                            // Cancels the loop's own job, and the loop ends at its next suspension
                            // point.
                            onEvent(PrePaymentLoadingEvent.StopPrePaymentCompressed)
                        }
                        .collect { result ->
                            val partnerOrderDetails = result?.toUi()
                            when (partnerOrderDetails?.orderStatus) {
                                "Completed" -> {
                                    // Cancelling its own job does not stop the non-suspending code
                                    // below, so the state update and the navigation request still
                                    // run.
                                    cancelCompression()
                                    mutableState.update {
                                        it.copy(
                                            isLoading = false,
                                            error = null,
                                            partnerOrderDetails = partnerOrderDetails
                                        )
                                    }
                                    // navigateTo launches a separate coroutine in viewModelScope,
                                    // so cancelling the poll job does not drop the effect.
                                    onEvent(PrePaymentLoadingEvent.Navigate)
                                }

                                "PlaceOrderFailed", "PaymentFailed" -> {
                                    cancelCompression()
                                    mutableState.update {
                                        it.copy(
                                            isLoading = false,
                                            error = partnerOrderDetails.orderStatus,
                                            partnerOrderDetails = null
                                        )
                                    }
                                }

                                else -> {
                                    // Continue loading (no state update needed)
                                }
                            }

                        }
                } catch (e: CancellationException) {
                    // Rethrown so that cancellation ends the loop instead of being recorded as an
                    // error.
                    throw e
                } catch (e: Exception) {
                    // Unlike the catchError path, this keeps polling, and it keeps whatever
                    // details were last stored.
                    mutableState.update { it.copy(isLoading = false, error = e.message) }
                }
                // delay also checks for cancellation, so a loop cancelled earlier in this round
                // ends here.
                delay(INTERVAL)
            }
        }
    }

    private fun stopGettingPrePaymentCompressed() {
        cancelCompression()
    }

    private fun cancelCompression() {
        // Setting the field to null makes a repeated cancel a no-op.
        compressionJob?.cancel()
        compressionJob = null
    }
}
