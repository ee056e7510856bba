/*
 * Serializable wallet payment model combining card digits, a merchant reference, and nested
 * billing-address and ThreeDSDto objects.
 */
package net.fendevik.feature.order.checkout.data.remote.dto.pay.samungPay

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the first two keys are snake_case; billingAddress and threeDS use property names.
 */
@Serializable
data class SamsungPayDto(
    @SerialName("card_last4digits") val cardLast4Digits: String? = null,
    @SerialName("merchant_ref") val merchantRef: String? = null,
    val billingAddress: BillingAddressDto? = null,
    val threeDS: ThreeDSDto? = null
)
