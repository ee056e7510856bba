package net.fendevik.feature.prime

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod

/** The gift screen's view model, as the send-gift collectors name it. */
typealias SendPrimeGiftViewModel = PrimeGiftViewModel

/** The gift screen's events (PrimeGiftEvent), as UpdatePhoneNumberValue names their base. */
typealias ResetFilterEvent = PrimeGiftEvent

/** What a sent gift came back with (SendPrimeGiftFlow). */
data class SendGiftResult(val id: String, val message: String)

/** The error on the gift screen was dismissed. */
object ClearErrorEvent : PrimeGiftEvent()

/** A payment method was picked in the payment methods sheet. */
data class PaymentMethodSelected(val selectedPaymentMethod: SelectedPaymentMethod?) : PrimeGiftEvent()

/** The user's gift invoice, one value per collection (PrimeGiftInvoiceCollector). */
internal fun RemotePrimGiftDeps.sendInvoice(): Flow<Invoice> = flow {
    PrimeGiftInvoiceCollector(this@sendInvoice)(this)
}

/** The voucher sheet's events (PrimeVoucherEvent), as VoucherEventDispatcher names them. */
typealias VoucherEvents = PrimeVoucherEvent

/** The voucher sheet's view model, as RedeemVoucherLambda names it. */
typealias RedeemVoucherViewModel = PrimeVoucherViewModel

/** Clears the voucher sheet back to an empty form. */
object VoucherResetEvent : PrimeVoucherEvent()

/** The gift form's events, as the phone field names their base. */
typealias PrimeGiftEvents = PrimeGiftEvent
