/*
 * Holds the Samsung Pay part of a payment request as a serializable body where every field may be
 * omitted and defaults to null.
 */
package net.fendevik.core.payment.data.remote.dto.request

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
class SamsungPay(
    @SerialName("card_last4digits")
    val cardLast4Digits: String? = null,

    @SerialName("merchant_ref")
    val merchantRef: String? = null,

    val billingAddress: BillingAddress? = null,

    val threeDS: ThreeDS? = null,
)
