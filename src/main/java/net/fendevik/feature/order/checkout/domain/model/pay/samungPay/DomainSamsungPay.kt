/*
 * Carries Samsung Pay checkout details, nesting billing-address and DomainThreeDS objects, for
 * kotlinx.serialization encoding.
 */
package net.fendevik.feature.order.checkout.domain.model.pay.samungPay

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding succeeds when any field is absent.
 */
@Serializable
data class DomainSamsungPay(
    val cardLast4Digits: String? = null,
    val merchantRef: String? = null,
    val billingAddress: DomainBillingAddress? = null,
    val threeDS: DomainThreeDS? = null
)
