package net.fendevik.core.paymentSdk.domain.model

/**
 * A Samsung Pay payment failure as thrown to the collectors of PaymentManager.pay.
 */
sealed class SamsungPayError(message: String?) : Exception(message) {
    class General(message: String?) : SamsungPayError(message)
}
