/*
 * Holds the immutable UI state of the Prime gift screen: loading and error, the send result, form
 * contents, button, warning and sheet visibility, and the chosen payment method. Every field has a
 * default, so PrimeGiftState() describes the starting screen.
 */
package net.fendevik.feature.prime

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.common.data.FendevikError

data class PrimeGiftState(
    val isLoading: Boolean = false,
    val error: FendevikError? = null,
    val sendPrimeGiftSuccess: UiSendPrimeGift? = null,
    val sendPrimeGiftError: FendevikError? = null,
    val showPhoneValidationWarningMsg: Boolean = false,
    val form: PrimeGiftForm = PrimeGiftForm("", "", "", "", ""),
    val isSendGiftButtonEnable: Boolean = false,
    val primeGiftInvoicesUrl: Invoice? = null,
    val isSelectedContact: Boolean = false,
    val showPaymentMethodsSheet: Boolean = false,
    val giftSentSheetState: GiftSentSheetState? = null,
    val selectedPaymentMethod: SelectedPaymentMethod? = null,
)
