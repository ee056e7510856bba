/*
 * Carries one cart total as an immutable value compared by its content.
 */
package net.fendevik.feature.order.checkout.domain.model.cart

data class DomainPrimeEligibility(
    val total: Double
)
