/*
 * Holds the payment-method screen's state in one MutableStateFlow and changes it in response to UI
 * events. onEvent is the entry point: simple events copy a single field of the state at once,
 * while fetching, deleting, adding cards and saving a selection are launched in viewModelScope
 * through helper action classes that receive this view model and work on its state and
 * dependencies. Selecting a method takes two steps in order: a save, and then, once that job has
 * ended, a resolve step that reports the result through the caller's done callback.
 */
package net.fendevik.core.payment

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.cache.data.local.source.payment.LocalSelectedPaymentMethodSource
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.payment.contract.PaymentController
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.payment.presentation.data.UiPaymentMethod

class PaymentMethodsViewModel(
    val paymentRepository: PaymentRepository,
    val localSelectedPaymentMethodSource: LocalSelectedPaymentMethodSource,
    val fendevikFeatureFlags: FendevikFeatureFlags,
    val paymentController: PaymentController,
    val selectedMethodManager: PaymentMethodSelector
) : ViewModel() {

    /**
     * The arguments are positional, so their order must match PaymentState's constructor; any
     * change to that constructor means updating this list.
     */
    val state = MutableStateFlow(
        PaymentState(
            false, null, null, null, false, false, null, null, emptyList(), null,
            null, emptyList(), false, null, false, false, false, false, "", false
        )
    )

    suspend fun loadSelectedPaymentMethod(division: Division): SelectedPaymentMethod? {
        // Only the first value of the stored-method flow is taken; if the flow completes without
        // emitting, the result is null and the state's selected method is set to null as well.
        val paymentMethod = localSelectedPaymentMethodSource.getPaymentMethod(division.divisionName)
            .firstOrNull().also {
                state.update { uiState ->
                    uiState.copy(
                        selectedPaymentMethod = it
                    )
                }
            }

        return paymentMethod
    }

    fun onEvent(event: PaymentVisibilityEvent) {
        when (event) {
            is BackEvent -> state.update { it.copy(hasLoadedOnce = false) }
            is InitEvent -> state.update {
                it.copy(invoiceError = null, hasLoadedOnce = false)
            }

            is GetPaymentCardsList -> state.update {
                it.copy(paymentCardsFilteredList = filterPaymentMethods(event.paymentMethodList, event.division))
            }

            is SetSelectedPaymentMethod -> setSelectedPaymentMethod(
                event.paymentMethod,
                event.division,
                event.done
            )


            is GetPaymentMethods -> {
                // The list is emptied synchronously before the fetch is launched, so collectors
                // see an empty list rather than the previous one while the fetch runs.
                state.update {
                    it.copy(paymentMethodsList = emptyList())
                }
                viewModelScope.launch {
                    FetchPaymentMethodsLambda(
                        this@PaymentMethodsViewModel,
                        event.division,
                        event.isPrePaidOrder,
                        event.restaurantId
                    ).invoke()
                }
            }

            is DeleteCard -> viewModelScope.launch {
                DeleteCardAction(
                    this@PaymentMethodsViewModel,
                    event.division,
                    event.paymentMethodId
                ).invoke()
            }

            is AddCard -> viewModelScope.launch {
                LoadPaymentMethodsAction(this@PaymentMethodsViewModel, event.division).invoke()
            }

            is IsShowAddCredit -> {
                // The prime and recurring prime divisions read the new prime add-card flag and
                // every other division reads the general one; a null flag counts as disabled.
                val isEnabled = if (event.division == Division.PRIME || event.division == Division.RECURRING_PRIME) {
                    fendevikFeatureFlags.isNewPrimeAddCardEnabled() ?: false
                } else {
                    fendevikFeatureFlags.isAddCardEnabled() ?: false
                }
                state.update {
                    it.copy(
                        isShowAddCredit = isEnabled
                    )
                }
            }

            is ToggleDeleteDialogVisibility -> state.update {
                it.copy(
                    showDeleteDialog = event.isShowing
                )
            }

            is SetPaymentMethodToBeDeletedID -> state.update {
                it.copy(
                    paymentMethodToBeDeletedID = event.id
                )
            }

            is IsAddCardToastShown -> {
                state.update {
                    it.copy(
                        isAddCardToastShown = event.isShown,
                    )
                }
            }

            is ClearErrorAction -> state.update {
                it.copy(error = null)

            }
            is ClearPendingAddCardEvent -> state.update {
                it.copy(isAddCardSuccessful = false)

            }

        }
    }

    fun setSelectedPaymentMethod(
        paymentMethod: SelectedPaymentMethod?,
        division: Division,
        done: (SelectedPaymentMethod?) -> Unit
    ) {
        viewModelScope.launch {
            SavePaymentMethodLambda(paymentMethod, this@PaymentMethodsViewModel, division).invoke()
        }.invokeOnCompletion {
            onSelectionCompleted(division, done, it)
        }


    }

    private fun onSelectionCompleted(
        division: Division,
        done: (SelectedPaymentMethod?) -> Unit,
        cause: Throwable?
    ) {
        // A new coroutine is launched here because the completion handler itself cannot suspend.
        viewModelScope.launch {
            ResolveSelectedPaymentMethodLambda(
                this@PaymentMethodsViewModel,
                division,
                done
            ).invoke()
        }
    }


    fun filterPaymentMethods(
        list: List<UiPaymentMethod>,
        division: Division
    ): List<UiPaymentMethod> {
        // Only the WALLET division with the new wallet recharge design flag exactly true is
        // filtered; a null or false flag keeps the list unchanged. For example, methods typed CARD
        // and LOYALITY become just CARD.
        if (division == Division.WALLET && fendevikFeatureFlags.isNewWalletRechargeDesignEnabled() == true) {
            return list.filter { it.paymentType != "LOYALITY" }
        } else {
            return list
        }
    }
}
