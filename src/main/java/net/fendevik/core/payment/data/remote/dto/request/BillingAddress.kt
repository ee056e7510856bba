/*
 * Carries a billing address in a payment request body and is serialized with
 * kotlinx.serialization.
 */
package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so decoding succeeds when any of them is absent.
 */
@Serializable
class BillingAddress (
    val city: String? = null,
    val country: String? = null,
    @SerialName("state_province")
    val stateProvince: String? = null,
    val street: String? = null,
    @SerialName("zip_postal_code")
    val zipPostalCode: String? = null
)
