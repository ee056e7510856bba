/*
 * Holds the screen state for reporting missing items in an order and sends the report. The order
 * detail is decoded once, from a JSON string in the saved navigation arguments, when the view
 * model is built. submitMissingItem converts the UI request to the domain shape and collects the
 * repository flow on the given dispatcher. It writes each phase into reportState as a fresh
 * ReportMissingItemState, so loading, success and error replace one another rather than merge.
 */
package net.fendevik.feature.order.missingItems.presentation.ui.manipulator

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch
import kotlinx.serialization.json.Json
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.utils.currency.CurrencyHelper
import net.fendevik.feature.order.missingItems.domain.model.DomainMissingItem
import net.fendevik.feature.order.missingItems.domain.model.DomainMissingItemsRequest
import net.fendevik.feature.order.missingItems.domain.repository.MissingItemsRepository
import net.fendevik.feature.order.missingItems.domain.useCase.MappingMissingItemRequestUseCase
import net.fendevik.feature.order.missingItems.presentation.model.UiMissingItem
import net.fendevik.feature.order.missingItems.presentation.model.UiMissingItemsRequest
import net.fendevik.feature.order.orderDetails.presentation.model.UiComboItem
import net.fendevik.feature.order.orderDetails.presentation.model.UiMenuItemDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiMissingItemsOrderDetail
import net.fendevik.feature.order.orderDetails.presentation.model.UiThirdPartyOrderDetails

class MissingItemViewModel(
    private val missingItemsRepository: MissingItemsRepository,
    internal val mappingMissingItemRequestUseCase: MappingMissingItemRequestUseCase,
    val currencyHelper: CurrencyHelper,
    private val mainDispatcher: CoroutineDispatcher,
    savedStateHandle: SavedStateHandle,
    json: Json,
) : ViewModel() {

    /**
     * Fixed at construction and never updated afterwards; it holds null when the navigation
     * argument is absent.
     */
    val orderDetail: StateFlow<UiMissingItemsOrderDetail?>

    init {
        // This key must match the one the navigating screen uses to store the serialized detail.
        val args = savedStateHandle.get<String?>(
            "missingItemsOrderDetail",
        )
        orderDetail = MutableStateFlow(
            args?.let {
                // A malformed string throws here, during init, so building the view model fails
                // rather than producing a null detail.
                json.decodeFromString<UiMissingItemsOrderDetail?>(it)
            },
        ).asStateFlow()
    }

    internal val reportState = mutableStateOf(ReportMissingItemState())
    /**
     * Refers to the same MutableState object as reportState, so every write made in this class is
     * visible through it.
     */
    val reportStateHolder = reportState

    val missingItems = mutableStateOf<List<UiMenuItemDetail>>(emptyList())

    val selectedMissingItems = mutableStateOf<List<UiComboItem>>(emptyList())

    val pendingItems = mutableStateOf<List<UiThirdPartyOrderDetails>>(emptyList())

    /**
     * Maps UI missing item request to domain model and calls submit missing items in [MissingItemsRepository]
     * @param request UI missing item request
     */
    fun submitMissingItem(request: UiMissingItemsRequest) {
        // The coroutine belongs to viewModelScope, so collection is cancelled when the view model
        // is cleared, and the state writes run on mainDispatcher.
        viewModelScope.launch(mainDispatcher) {
            missingItemsRepository.submitMissingItems(request.toDomainMissingItemsRequest())
                .onStart {
                    // onStart runs before any result arrives, so the screen enters loading first.
                    // It also wipes any earlier error or success, because a new state object
                    // replaces the old one.
                    reportState.value =
                        ReportMissingItemState(
                            isLoading = true,
                        )
                }
                .catchError { error ->
                    if (error is FendevikError.Network && error.statusCode == 400)
                        // This branch is reached only for a network error with status 400. A 500,
                        // or any error that is not a network error, takes the else branch and
                        // gives FailedToReportItems.
                        reportState.value =
                            ReportMissingItemState(
                                error = MissingItemApiError.HasBeenReported,
                            )
                    else
                        reportState.value =
                            ReportMissingItemState(
                                error = MissingItemApiError.FailedToReportItems,
                            )
                }
                .collect {
                    // Each emitted Boolean becomes isSuccess with isLoading false. An emission of
                    // false therefore leaves the state showing neither loading, success nor error.
                    reportState.value =
                        ReportMissingItemState(
                            isSuccess = it,
                        )
                }
        }
    }

    /**
     * Copies the request field by field into the domain type. The missing items go into a new
     * ArrayList with one DomainMissingItem per UI item, in the same order, so an empty list gives
     * an empty ArrayList.
     */
    private fun UiMissingItemsRequest.toDomainMissingItemsRequest(): DomainMissingItemsRequest {
        return DomainMissingItemsRequest(
            branchId = branchId,
            driverId = driverId,
            missingItems = missingItems.mapTo(ArrayList()) { missingItem ->
                DomainMissingItem(
                    amount = missingItem.amount,
                    comment = missingItem.comment,
                    missingItemName = missingItem.missingItemName,
                    orderLineItemId = missingItem.orderLineItemId,
                    comboId = missingItem.comboId,
                    orderLineItemMivId = missingItem.orderLineItemMivId,
                    quantity = missingItem.quantity,
                )
            },
            orderId = orderId,
            totalAmount = totalAmount,
        )
    }
}
