/*
 * Wraps one Double total, the sole value in this eligibility model.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiPrimeEligibility(
    val total: Double
)
