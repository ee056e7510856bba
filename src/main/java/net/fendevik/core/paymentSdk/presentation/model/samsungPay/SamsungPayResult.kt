/*
 * Public credential types handed to PaymentManager.pay collectors, mirroring the internal raw
 * result field for field.
 */
package net.fendevik.core.paymentSdk.presentation.model.samsungPay

/**
 * Billing address as the wallet sent it; any field may be null.
 */
data class SamsungPayBillingAddress(
    val country: String?,
    val city: String?,
    val stateProvince: String?,
    val street: String?,
    val zipPostalCode: String?,
)

/**
 * 3-D Secure data, passed on unchanged.
 */
data class SamsungPayThreeDS(
    val data: String?,
    val type: String?,
    val version: String?,
)

/**
 * The payment credential Samsung Pay hands back after a successful in-app payment.
 */
data class SamsungPayResult(
    val billingAddress: SamsungPayBillingAddress?,
    val cardLast4Digits: String?,
    val threeDs: SamsungPayThreeDS?,
    val merchantRef: String?,
    val method: String?,
) {
    /**
     * An alias with a lowercase d that returns the same value as cardLast4Digits.
     */
    val cardLast4digits: String?
        get() = cardLast4Digits
}
