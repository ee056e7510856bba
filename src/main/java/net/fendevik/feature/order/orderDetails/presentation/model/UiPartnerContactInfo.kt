/*
 * Serializable pair of a partner's name and phone, both required strings.
 */
package net.fendevik.feature.order.orderDetails.presentation.model

import kotlinx.serialization.Serializable

/**
 * Data class, so equality compares both fields.
 */
@Serializable
data class UiPartnerContactInfo(
    val partnerName: String,
    val partnerPhone: String
)
