/*
 * Holds the body of a pay request for kotlinx.serialization. Every field is nullable and defaults
 * to null, so callers set only the fields a payment needs.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.pay.request

import kotlinx.serialization.Serializable
import net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay.SamsungPayDto

/**
 * A saved card goes in card, and Samsung Pay details go in the nested samsungPay object.
 */
@Serializable
data class PayRequestDto(
    val countryCode: String? = null,
    val division: String? = null,
    val reference: String? = null,
    val totalAmount: Double? = null,
    val paymentType: String? = null,
    val customerIp: String? = null,
    val card: PaymentCardDto? = null,
    val name: String? = null,
    val samsungPay: SamsungPayDto? = null
)
