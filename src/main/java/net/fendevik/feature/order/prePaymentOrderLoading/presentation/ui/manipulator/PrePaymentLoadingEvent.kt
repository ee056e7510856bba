/*
 * Inputs to the pre-payment loading screen: start or stop a compressed pre-payment call for an
 * order, or ask to navigate.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.presentation.ui.manipulator

sealed class PrePaymentLoadingEvent {
    data class CallPrePaymentCompressed(val orderId: Int) : PrePaymentLoadingEvent()
    data object StopPrePaymentCompressed : PrePaymentLoadingEvent()
    data object Navigate : PrePaymentLoadingEvent()
}
