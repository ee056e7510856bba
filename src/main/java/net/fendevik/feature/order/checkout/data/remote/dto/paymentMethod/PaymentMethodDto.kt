/*
 * Carries one payment method through kotlinx.serialization, with an optional nested card.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.paymentMethod

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the input decode without error.
 */
@Serializable
data class PaymentMethodDto(
    val id: String? = null,
    val name: String? = null,
    val paymentType: String? = null,
    val card: CardDto? = null,
    val loyalityType: Int? = null,
    val numberOfDigits: Int? = null,
    val timerLimit: Int? = null,
    val merchantId: String? = null,
)
