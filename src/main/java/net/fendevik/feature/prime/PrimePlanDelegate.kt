package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * The prime screen's plan and sheet handler (PrimeViewModel.planDelegate): loads plans and
 * benefits and applies the sheet events, reading and replacing PrimeViewModel's state.
 */
class PrimePlanDelegate(
    val mainRepository: PrimeRepository,
    val currencyHelper: CurrencyHelper,
    val viewModelScope: CoroutineScope,
    val updateState: (PrimeState) -> Unit,
    val getCurrentState: () -> PrimeState,
    val onEvent: (PrimeContractEvent) -> Unit
) {
    val coroutineScope: CoroutineScope get() = viewModelScope

    fun currentState(): PrimeState = getCurrentState()

    fun load() {
        val onSuccess: () -> Unit = {}
        // The task runs in the scope passed in, so it is cancelled with that scope. The success
        // callback here does nothing.
        viewModelScope.launch(block = PrimeLoadTask(this, onSuccess))
    }

    /** Loads the plan list; the first plan's benefits follow (ActiveDetailsCollector). */
    suspend fun loadPrimeData() = PrimeLoader(this) {}

    /** Loads the benefits of the plan with this id. */
    suspend fun loadPrimeDetails(id: Int, onLoaded: () -> Unit) = LoadPlanAction(this, id, onLoaded).execute()

    suspend fun fetchFirstPlanPartners(): PlanPartners? = FetchFirstPlanPartnersLambda(this)()

    /** The full-screen error's retry: clears the error and checks the subscription again. */
    fun retry() {
        updateState(getCurrentState().copy(error = null))
        onEvent(IsActivePrimeUser())
    }

    /** The sheet and selection events of the screen. */
    fun handleEvent(event: PrimeContractEvent) {
        val state = getCurrentState()
        when (event) {
            is TogglePrimePlanListSheetVisibility -> updateState(state.copy(showPrimePlanListSheet = event.isShowing))
            is ToggleExtendSubscriptionSheetVisibility -> updateState(state.copy(showExtendSubscriptionSheet = event.isShowing))
            is ToggleVoucherSheetVisibility -> updateState(state.copy(showVoucherSheet = event.isShowing))
            is ToggleOnboardingSheetVisibility -> updateState(state.copy(showOnboardingSheet = event.isShowing))
            is TogglePaymentMethodsSheetVisibility -> updateState(state.copy(showPaymentMethodsSheet = event.isShowing))
            // The partners' logos of the screen's header load along with the subscription check.
            is IsActivePrimeUser -> viewModelScope.launch { LoadPlanPartnersLambda(this@PrimePlanDelegate)() }
            // A subscriber's token is refreshed, so the prime flag it carries is current.
            is SyncSource -> viewModelScope.launch { runCatching { mainRepository.getRefreshTokenSource() } }
            is GetOnboardingVoucherHeaderText -> updateState(state.copy(onboardingVoucherHeader = event.headerText))
            is DismissLoadingAction -> updateState(state.copy(isLoading = false, isFullScreenLoading = false))
            is PrimeEvents.UpdateInvoice -> {
                // The reference is what the payment is made for; the payment methods sheet opens next.
                updateState(state.copy(error = null, subscribe = PrimeIdHolder(event.subscribe.id.orEmpty())))
                onEvent(TogglePaymentMethodsSheetVisibility(true))
            }
            is PrimeEvents.ShowError -> updateState(
                state.copy(error = event.error as? net.fendevik.core.common.data.FendevikError
                    ?: net.fendevik.core.common.data.FendevikError.General(event.error.message))
            )
            // A finished payment or subscription checks the subscription again.
            is PrimeEvents.SubscriptionCompleted, is Reload -> onEvent(IsActivePrimeUser())
            // The payment ended: its result is reset so the next one is handled again.
            is DismissAction -> onEvent(PrimeAction.ResetPayResult())
            is ConfirmAction -> {
                onEvent(PrimeAction.ResetSubscriptionResult())
                onEvent(IsActivePrimeUser())
            }
            else -> Unit
        }
    }
}

/** The launch block of PrimePlanDelegate.load. */
fun PrimeLoadTask(viewModel: PrimePlanDelegate, onSuccess: () -> Unit): suspend CoroutineScope.() -> Unit = {
    PrimeLoader(viewModel, onSuccess)
}
