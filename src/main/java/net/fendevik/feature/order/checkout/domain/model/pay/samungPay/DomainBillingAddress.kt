/*
 * Describes a billing address in which any part may be absent, made serializable through
 * kotlinx.serialization.
 */
package net.fendevik.feature.order.checkout.domain.model.pay.samungPay

import kotlinx.serialization.Serializable

@Serializable
data class DomainBillingAddress(
    val city: String? = null,
    val country: String? = null,
    val stateProvince: String? = null,
    val street: String? = null,
    val zipPostalCode: String? = null
)
