package net.fendevik.feature.prime

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.common.data.FendevikError

/**
 * This is an immutable data class. New states come from copy(), and equals() compares them field
 * by field.
 */
data class PrimeGiftState(
    val isLoading: Boolean,
    val error: FendevikError?,
    val sendPrimeGiftSuccess: UiSendPrimeGift?,
    val sendPrimeGiftError: FendevikError?,
    val showPhoneValidationWarningMsg: Boolean,
    val form: PrimeGiftForm,
    val isSendGiftButtonEnable: Boolean,
    val primeGiftInvoicesUrl: Invoice?,
    val isSelectedContact: Boolean,
    val showPaymentMethodsSheet: Boolean,
    val giftSentSheetState: GiftSentSheetState?,
    val selectedPaymentMethod: SelectedPaymentMethod?,
)
