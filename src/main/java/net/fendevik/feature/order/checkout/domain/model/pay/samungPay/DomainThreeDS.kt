/*
 * Wraps one nullable string, nested as the threeDS field of DomainSamsungPay.
 */
package net.fendevik.feature.order.checkout.domain.model.pay.samungPay

import kotlinx.serialization.Serializable

@Serializable
data class DomainThreeDS(
    val data: String? = null,
)
