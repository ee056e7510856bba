/*
 * Serializable partner name and phone, each null when missing from input.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class PartnerContactInfoDto(
    val partnerName: String? = null,
    val partnerPhone: String? = null
)
