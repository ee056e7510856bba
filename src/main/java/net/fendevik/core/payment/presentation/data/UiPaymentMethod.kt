/*
 * Payment-method presentation model with an optional card, where only name and iconId are mutable
 * and iconId defaults to 0.
 */
package net.fendevik.core.payment.presentation.data

data class UiPaymentMethod(
    val id: String,
    var name: String,
    val paymentType: String,
    val card: UiCard?,
    val loyalityType: Int,
    val numberOfDigits: Int,
    val timerLimit: Int,
    val merchantId: String,
    var iconId: Int = 0
)
