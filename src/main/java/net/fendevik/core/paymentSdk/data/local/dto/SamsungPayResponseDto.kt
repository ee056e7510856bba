/*
 * Maps the wallet's snake_case JSON credential through SerialName, with nested billing-address and
 * 3-D Secure objects; every field defaults to null, so missing keys still decode.
 */
package net.fendevik.core.paymentSdk.data.local.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The JSON payment credential Samsung Pay passes to CustomSheetTransactionInfoListener.onSuccess.
 */
@Serializable
data class SamsungPayResponseDto(
    @SerialName("billing_address") val billingAddress: BillingAddressDto? = null,
    @SerialName("card_last4digits") val cardLast4digits: String? = null,
    @SerialName("3DS") val threeDs: ThreeDSDto? = null,
    @SerialName("merchant_ref") val merchantRef: String? = null,
    @SerialName("method") val method: String? = null,
) {
    /**
     * Billing address object; only two of its keys need SerialName for snake_case.
     */
    @Serializable
    data class BillingAddressDto(
        val country: String? = null,
        val city: String? = null,
        @SerialName("state_province") val stateProvince: String? = null,
        val street: String? = null,
        @SerialName("zip_postal_code") val zipPostalCode: String? = null,
    )

    /**
     * 3-D Secure object; its keys match the property names.
     */
    @Serializable
    data class ThreeDSDto(
        val data: String? = null,
        val type: String? = null,
        val version: String? = null,
    )
}
