package net.fendevik.feature.prime

import net.fendevik.feature.prime.data.remote.dto.subscription.subscribe.response.GetSubscribeResponseDto

/**
 * The Prime screen's events: the screen names their base PrimeContractEvent, the events are
 * written as VoucherSheetEvent subclasses beside it.
 */
typealias PrimeContractEvent = VoucherSheetEvent

/** PrimeUiEvent, PrimeDataEvents and PrimeVoucherScreenAction: the result handlers' names for the same events. */
typealias PrimeUiEvent = VoucherSheetEvent
typealias PrimeDataEvents = VoucherSheetEvent
typealias PrimeVoucherScreenAction = VoucherSheetEvent
typealias PrimeScreenAction = VoucherSheetEvent
typealias PrimeSideEffect = VoucherSheetEvent

/** PrimeViewModel.onEvent's own actions (the screen's events are handled beside them). */
abstract class PrimeAction : VoucherSheetEvent() {
    class OnError : PrimeAction()
    class OnClear : PrimeAction()
    class OnServiceError(val showError: Boolean) : PrimeAction()
    class OnRecurring(val isRecurring: Boolean) : PrimeAction()
    class OnNavigateToHome(val navigateToHome: Boolean) : PrimeAction()
    class OnTextChanged(val text: String) : PrimeAction()
    class OnShowDialog(val show: Boolean) : PrimeAction()
    class OnHideLoader : PrimeAction()
    /** Loads the plan list (PrimePlanDelegate.loadPrimeData). */
    class LoadPrimeData : PrimeAction()
    class SetPaymentLoading(val isLoading: Boolean) : PrimeAction()
    class ResetPayResult : PrimeAction()
    class ResetSubscriptionResult : PrimeAction()
    /** Loads the gift plans (PrimeGiftPlansDelegate.loadPlans); sent by the gift card's tap. */
    class LoadPlans : PrimeAction()
}

/** What PrimeEventHandler reports back after subscribing. */
abstract class PrimeEvents : VoucherSheetEvent() {
    class ShowError(val error: Throwable) : PrimeEvents()
    /** The subscription reference to pay for (state.subscribe), then the payment methods sheet. */
    class UpdateInvoice(val subscribe: GetSubscribeResponseDto) : PrimeEvents()
    object SubscriptionCompleted : PrimeEvents()
}

/** The gift card's first side effect: load the gift plans. */
object LocationDependencies {
    val giftClick: PrimeSideEffect get() = PrimeAction.LoadPlans()
}

/** Clears the selected plan after a payment ends. */
object ClearSelectionEvent : VoucherSheetEvent()

/** Hides the loading spinner after a payment ends. */
object DismissLoadingAction : VoucherSheetEvent()

/** Refreshes the user's token, so the prime flag of a subscriber is current. */
class SyncSource : VoucherSheetEvent()

/** Starts the initial load again (PrimeEventHandler.startInitialLoad). */
object HideLoading : VoucherSheetEvent()

/** Subscribes to the selected plan. */
object SubscribeToSelectedPlan : VoucherSheetEvent()

/** The retry action of the full-screen error. */
object Retry : VoucherSheetEvent()

/** Reloads the screen. */
object Reload : VoucherSheetEvent()

/** Selects a plan; a null plan clears the selection. */
data class OnPlanSelected(val plan: PrimePlan?) : VoucherSheetEvent()
