/*
 * Describes one payment option for checkout, where card is null when no card is attached and
 * iconId defaults to 0.
 */
package net.fendevik.feature.order.checkout.presentation.model

data class UiPaymentMethod(
    val id: String,
    val name: String,
    val paymentType: String,
    val card: UiCard?,
    val iconId: Int = 0,
    val loyaltyType: Int,
    val numberOfDigits: Int,
    val timerLimit: Int,
    val merchantId: String?
)
