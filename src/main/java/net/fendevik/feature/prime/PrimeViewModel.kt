/*
 * Coordinates the Prime screen around one MutableStateFlow of PrimeState, which several helper
 * objects read and replace through lambdas, alongside separate flows for payment results,
 * subscription results and feature flags. Events enter through onEvent, and handleEvent forwards
 * to it. Simple UI toggles are applied to the state directly. Every other event is offered in turn
 * to the plan, subscription, payment, invoice, gift-plan and terms handlers, which run their work
 * in launched coroutines. All helpers are built before the init block dispatches the first event.
 */
package net.fendevik.feature.prime

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.fileservice.FileService
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags
import net.fendevik.core.payment.contract.PayResult
import net.fendevik.core.payment.contract.PaymentController
import net.fendevik.core.payment.contract.SubscriptionResult
import net.fendevik.core.payment.domain.model.Division
import net.fendevik.core.utils.currency.CurrencyHelper

/**
 * The repository, payment, currency, file and config dependencies are only handed to the helper
 * objects below, while mainRepository and analytics are kept for updateRefreshToken.
 */
class PrimeViewModel(
    val mainRepository: PrimeRepository,
    invoiceDownloaderRepository: InvoiceDownloadDependencies,
    paymentController: PaymentController,
    currencyHelper: CurrencyHelper,
    val analytics: FendevikAnalytics,
    fendevikFeatureFlags: FendevikFeatureFlags,
    localConfigSource: LocalConfigSource,
    fileService: FileService,
) : ViewModel() {
    /**
     * This is the single screen state. Each helper reads it through getCurrentState and writes it
     * through updateState, so they all share this one flow.
     */
    val _uiState: MutableStateFlow<PrimeState> = MutableStateFlow(
        PrimeState(false, false, null, null, null, Division.PRIME, null, null, null, null, null, false, false, false, false, null, listOf(), null, false, false, false, "", false)
    )

    val _payResult: MutableStateFlow<PayResult> = MutableStateFlow(
        PayResult.None
    )

    val _subscriptionResult: MutableStateFlow<SubscriptionResult> = MutableStateFlow(
        SubscriptionResult.None
    )

    /**
     * The flags are read once, at construction. Comparing with true makes a null flag count as
     * disabled.
     */
    val _featureFlags: MutableStateFlow<FlagState> = MutableStateFlow(
        FlagState(
            fendevikFeatureFlags.isPrimeExtendEnabled == true,
            fendevikFeatureFlags.isPrimeGiftEnabled == true,
            fendevikFeatureFlags.isPrimeVoucherEnabled == true,
            fendevikFeatureFlags.isPrimeRecurringEnabled == true,
        )
    )

    /**
     * The upstream is collected only while there are subscribers and stays active for 5000 ms
     * after the last one leaves. The empty initial value holds until the upstream emits.
     */
    val uiState: StateFlow<String> = PrimeStateTextFlow(_uiState).stateIn(viewModelScope, SharingStarted.WhileSubscribed(5000), "")

    /** What the screen collects. */
    val stateFlow: StateFlow<PrimeState> = _uiState.asStateFlow()
    /**
     * These are read-only views of the backing flows. Each one always holds a current value for
     * new collectors.
     */
    val featureFlagsFlow: StateFlow<FlagState> = _featureFlags.asStateFlow()
    val payResultFlow: StateFlow<PayResult> = _payResult.asStateFlow()
    val subscriptionResultFlow: StateFlow<SubscriptionResult> = _subscriptionResult.asStateFlow()


    /**
     * The update block ignores the value it receives and stores newState as given, so the delegate
     * has to build the whole state itself, usually from getCurrentState.
     */
    val planDelegate = PrimePlanDelegate(
        mainRepository = mainRepository,
        currencyHelper = currencyHelper,
        viewModelScope = viewModelScope,
        updateState = { newState -> _uiState.update { newState } },
        getCurrentState = { _uiState.value },
        onEvent = { event -> onEvent(event) }
    )

    /**
     * allowRecurring is copied once from _featureFlags. This property is declared after
     * _featureFlags so that the flag flow already exists when the copy is made.
     */
    val subscriptionDelegate = PrimeEventHandler(
        mainRepository = mainRepository,
        currencyHelper = currencyHelper,
        viewModelScope = viewModelScope,
        updateState = { newState -> _uiState.update { newState } },
        getCurrentState = { _uiState.value },
        allowRecurring = _featureFlags.value.primeRecurring,
        onEvent = { event -> onEvent(event) }
    )

    val paymentHelper: PaymentActions =
        PaymentActions(
            paymentController = paymentController,
            viewModelScope = viewModelScope,
            updateState = { newState -> _uiState.update { newState } },
            updatePayResult = { result -> _payResult.update { result } },
            updateSubscribeResult = { result -> _subscriptionResult.update { result } },
            getCurrentState = { _uiState.value }
        )

    val invoiceDownloader = InvoiceDownloader(
        invoiceDownloaderRepository = invoiceDownloaderRepository,
        viewModelScope = viewModelScope,
        updateState = { newState -> _uiState.update { newState } },
        fileService = fileService,
        getCurrentState = { _uiState.value }
    )

    /**
     * Unlike the other helpers, this one passes a reducer that receives the current state.
     * MutableStateFlow.update re-runs the reducer if another write lands first.
     */
    val giftPlansDelegate = PrimeGiftPlansDelegate(
        mainRepository = mainRepository,
        viewModelScope = viewModelScope,
        updateState = { reducer -> _uiState.update(reducer) },
        getCurrentState = { _uiState.value },
        currencyHelper = currencyHelper
    )

    val privacyPolicyLoader = PrivacyPolicyLoader(
        localConfigSource = localConfigSource,
        viewModelScope = viewModelScope
    )

    /**
     * Property initializers and init blocks run in source order, so every helper above exists
     * before this first dispatch reaches the else branch.
     */
    init {
        onEvent(IsActivePrimeUser())
    }

    /**
     * An event that reaches the else branch is not stopped after its first match. It passes
     * through each handler block, so one event can trigger work in several helpers.
     */
    fun onEvent(event: PrimeContractEvent) {
        when(event) {
            is PrimeAction.OnError -> {
                _uiState.update { it.copy(errorMessage = null) }
            }
            is PrimeAction.OnClear -> {
                // Clearing repeats the startup check by dispatching IsActivePrimeUser again
                // through this same method.
                onEvent(IsActivePrimeUser())
            }
            is PrimeAction.OnServiceError -> {
                _uiState.update { it.copy(showServiceError = event.showError) }
            }
            is PrimeAction.OnRecurring -> {
                _uiState.update { it.copy(isRecurring = event.isRecurring) }
            }
            is PrimeAction.OnNavigateToHome -> {
                _uiState.update { it.copy(navigateToHome = event.navigateToHome) }
            }
            is PrimeAction.OnTextChanged -> {
                _uiState.update { it.copy(text = event.text) }
            }
            is PrimeAction.OnShowDialog -> {
                _uiState.update { it.copy(showDialog = event.show) }
            }
            is PrimeAction.OnHideLoader -> {
                // Passes updateRefreshToken as the callback of the status check.
                onEvent(IsActivePrimeUser { updateRefreshToken() })
            }
            else -> {
                // Every other event is offered to each feature handler in turn.
                when (event) {
                    is GetBenefitsRequest -> {
                        // The call is launched rather than awaited, so onEvent returns before the
                        // details load, and event.onFinished is handed through to the delegate.
                        planDelegate.viewModelScope.launch { planDelegate.loadPrimeDetails(event.planId, event.onFinished) }
                    }
                    is PrimeAction.LoadPrimeData -> {
                        planDelegate.viewModelScope.launch { planDelegate.loadPrimeData() }
                    }
                    is Retry -> {
                        // Unlike the load events, retry is called directly on the calling thread.
                        planDelegate.retry()
                    }
                    else -> planDelegate.handleEvent(event)
                }
                // The subscription handler receives every event in this branch, including events
                // the plan delegate has already handled.
                subscriptionDelegate.handleEvent(event)
                when (event) {
                    is PrimeAction.SetPaymentLoading -> {
                        // The new state is a copy of the current snapshot with only
                        // isPaymentLoading changed.
                        paymentHelper.updateState(paymentHelper.getCurrentState().copy(isPaymentLoading = event.isLoading))
                    }
                    is Pay -> {
                        paymentHelper.viewModelScope.launch {
                            // The payment outcome reaches payResultFlow through the
                            // updatePayResult lambda.
                            paymentHelper.pay(event.division, event.reference, event.totalAmount)
                        }
                    }
                    is PrimeAction.ResetPayResult -> {
                        // StateFlow skips a value equal to its current one, so resetting to None
                        // lets a later identical result be emitted again.
                        paymentHelper.updatePayResult(PayResult.None)
                    }
                    is RecurringSubscribe -> {
                        paymentHelper.viewModelScope.launch {
                            paymentHelper.subscribe(event.division, event.reference, event.totalAmount, event.recurring, event.plan)
                        }
                    }
                    is PrimeAction.ResetSubscriptionResult -> {
                        paymentHelper.updateSubscribeResult(SubscriptionResult.None)
                    }
                    else -> Unit
                }
                // The download runs in a coroutine, and the event supplies the context, the URL
                // and the target URI.
                if (event is GetInvoiceFile) {
                    invoiceDownloader.viewModelScope.launch {
                        invoiceDownloader.downloadInvoice(event.context, event.url, event.pdfInvoiceUri)
                    }
                }
                when (event) {
                    is PrimeAction.LoadPlans -> {
                        giftPlansDelegate.viewModelScope.launch { giftPlansDelegate.loadPlans() }
                    }
                    is OnGiftPlanSelected -> {
                        val selected = event.plan
                        // Marks only the plans whose planId equals the chosen one. For ids 1, 2
                        // and 3 with plan 2 chosen, the flags become false, true and false. If no
                        // id matches, no plan is marked, but giftPlanSelected is still set.
                        giftPlansDelegate.updateState {
                            giftPlansDelegate.getCurrentState().copy(
                                giftPlans = giftPlansDelegate.getCurrentState().giftPlans.map { plan ->
                                    plan.copy(isSelected = plan.planId == selected.planId)
                                },
                                giftPlanSelected = selected
                            )
                        }
                    }
                    is TogglePrimeGiftPlansSheetVisibility -> {
                        // Only the sheet visibility changes; the rest of the state is copied from
                        // the current snapshot.
                        giftPlansDelegate.updateState { giftPlansDelegate.getCurrentState().copy(showPrimGiftPlansSheet = event.isShowing) }
                    }
                    else -> Unit
                }
                // The whole event is passed on, so the loader reads whatever fields it needs from
                // it.
                if (event is GetTermsAndConditions) {
                    privacyPolicyLoader.viewModelScope.launch { privacyPolicyLoader.loadPrivacyPolicy(event) }
                }
            }
        }
    }

    /** The screen's events. */
    fun handleEvent(event: PrimeContractEvent) = onEvent(event)

    private fun updateRefreshToken() {
        // The analytics user property is set before the token call, so it is recorded even if that
        // call fails.
        analytics.setUserProperty("isPrime", true)
        // runBlocking holds the calling thread until getRefreshTokenSource returns, and its result
        // is discarded.
        runBlocking { mainRepository.getRefreshTokenSource() }
    }
}
