package net.fendevik.core.payment.presentation.data.webview

import kotlinx.serialization.Serializable

/**
 * The outcome of the card / 3-DS payment web view, handed back to the screen that opened it
 * (serialized into the previous back stack entry's saved state).
 */
@Serializable
sealed class PaymentWebViewResult {
    /** No outcome: the web view was not opened or was closed without one. */
    @Serializable
    data object Non : PaymentWebViewResult()

    @Serializable
    data object PaymentSucceeded : PaymentWebViewResult()

    @Serializable
    data object PaymentFailed : PaymentWebViewResult()

    @Serializable
    data object AddCardSucceeded : PaymentWebViewResult()

    @Serializable
    data object AddCardFailed : PaymentWebViewResult()
}
