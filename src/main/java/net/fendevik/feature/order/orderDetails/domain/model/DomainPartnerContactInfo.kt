/*
 * Holds a partner's name and phone as two non-null strings that kotlinx.serialization can encode
 * and decode.
 */
package net.fendevik.feature.order.orderDetails.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class DomainPartnerContactInfo(
    val partnerName: String,
    val partnerPhone: String
)
