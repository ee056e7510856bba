/*
 * Holds the decoded credential in internal types, which SamsungPayCheckFlow maps to the public
 * SamsungPayResult.
 */
package net.fendevik.core.paymentSdk

/**
 * Billing address fields, each null when absent.
 */
internal data class BillingAddressData(
    val country: String?,
    val city: String?,
    val stateProvince: String?,
    val street: String?,
    val zipPostalCode: String?,
)

/**
 * 3-D Secure payload as received.
 */
internal data class ThreeDSData(
    val data: String?,
    val type: String?,
    val version: String?,
)

/** The decoded payment credential as sent by SamsungPayTransactionListener. */
internal data class SamsungPayRawResult(
    val billingAddress: BillingAddressData?,
    val cardLast4Digits: String?,
    val threeDs: ThreeDSData?,
    val merchantRef: String?,
    val method: String?,
)
