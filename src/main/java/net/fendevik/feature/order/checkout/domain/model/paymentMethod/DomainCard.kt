/*
 * Immutable card summary whose three fields are non-null strings with no format checks.
 */
package net.fendevik.feature.order.checkout.domain.model.paymentMethod

data class DomainCard(
    val scheme: String,
    val last4: String,
    val expiry: String
)
