/*
 * Serializable billing address model for a wallet payment payload, decoded and encoded with
 * kotlinx.serialization.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so absent JSON keys decode without error.
 */
@Serializable
data class BillingAddressDto(
    val city: String? = null,
    val country: String? = null,
    @SerialName("state_province") val stateProvince: String? = null,
    val street: String? = null,
    @SerialName("zip_postal_code") val zipPostalCode: String? = null
)
