/*
 * Serializable payment request body whose fields all default to null, so a caller fills in only
 * the ones a given payment needs.
 */
package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.Serializable

@Serializable
class PayRequestDto(
    val countryCode: String? = null,
    val division: String? = null,
    val reference: String? = null,
    val totalAmount: Double? = null,
    val paymentType: String? = null,
    val customerIp: String? = null,
    val card: PaymentCardDto? = null,
    val name: String? = null,
    val samsungPay: SamsungPay? = null,
)
