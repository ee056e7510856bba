/*
 * Holds two Double figures: the overall balance and the available balance.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiUserBalance(
    val balance: Double,
    val availableBalance: Double,
)
