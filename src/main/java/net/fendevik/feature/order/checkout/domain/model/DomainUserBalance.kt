/*
 * Holds a user's balance and available balance as two Double amounts.
 */
package net.fendevik.feature.order.checkout.domain.model

data class DomainUserBalance(
    val balance: Double,
    val availableBalance: Double,
)
