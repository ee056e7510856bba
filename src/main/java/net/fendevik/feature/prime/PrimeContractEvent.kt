package net.fendevik.feature.prime

/**
 * The Prime screen's events: the screen names their base PrimeContractEvent, the events are
 * written as VoucherSheetEvent subclasses beside it.
 */
typealias PrimeContractEvent = VoucherSheetEvent

/** PrimeViewModel.onEvent's name for the same events. */
typealias PrimeAction = VoucherSheetEvent

/** PrimeEventHandler's name for the same events. */
typealias PrimeEvents = VoucherSheetEvent

/** Starts the initial load again (PrimeEventHandler.startInitialLoad). */
object HideLoading : VoucherSheetEvent()

/** Subscribes to the selected plan. */
object ClearAction : VoucherSheetEvent()

/** The retry action of the full-screen error. */
object Retry : VoucherSheetEvent()

/** Reloads the screen. */
object Reload : VoucherSheetEvent()

/** Selects a plan; a null plan clears the selection. */
data class ActiveInvoiceEvent(val plan: PrimePlan?) : VoucherSheetEvent()
