/*
 * Deserializable payment-method record that may nest card data; every field defaults to null, so
 * keys absent from the JSON decode without failing.
 */
package net.fendevik.core.payment.data.remote.dto.response

import kotlinx.serialization.Serializable

@Serializable
class PaymentMethodResponseDto(
    val id: String? = null,
    val name: String? = null,
    val paymentType: String? = null,
    val card: CardResponseDto? = null,
    val loyalityType: Int? = null,
    val numberOfDigits: Int? = null,
    val timerLimit: Int? = null,
    val merchantId: String? = null
)
