/*
 * Gathers the payment flow's UI state into one immutable snapshot. Collaborators such as
 * SetPaymentError and AddCardSuccessCollector change it by copying it with new field values on a
 * shared MutableStateFlow.
 */
package net.fendevik.core.payment

import net.fendevik.core.cache.data.local.data.SelectedPaymentMethod
import net.fendevik.core.common.data.FendevikError
import net.fendevik.core.payment.common.data.PaymentError
import net.fendevik.core.payment.presentation.data.UiAddCard
import net.fendevik.core.payment.presentation.data.UiPay
import net.fendevik.core.payment.presentation.data.UiPaymentMethod
import net.fendevik.core.paymentSdk.domain.model.SamsungPayCheckResult

/**
 * No field has a default, so building the first state must supply every value. The add-card fields
 * (error, addCard, addCardIsLoading, isAddCardSuccessful) are the ones the classes here write.
 */
data class PaymentState(
    val isLoading: Boolean,
    val error: FendevikError?,
    val invoiceError: String?,
    val addCard: UiAddCard?,
    val addCardIsLoading: Boolean,
    val isAddCardSuccessful: Boolean,
    val isSamsungPayAvailable: SamsungPayCheckResult?,
    val samsungPayError: PaymentError?,
    val paymentMethodsList: List<UiPaymentMethod>,
    val selectedLoyaltyPaymentMethod: UiPaymentMethod?,
    val selectedPaymentMethod: SelectedPaymentMethod?,
    val paymentCardsFilteredList: List<UiPaymentMethod>,
    val isCashNotSelected: Boolean,
    val payResponse: UiPay?,
    val isShowAddCredit: Boolean,
    val hasLoadedOnce: Boolean,
    val isAddCardToastShown: Boolean,
    val showDeleteDialog: Boolean,
    val paymentMethodToBeDeletedID: String,
    val isDeleteCardSuccessful: Boolean,
)
