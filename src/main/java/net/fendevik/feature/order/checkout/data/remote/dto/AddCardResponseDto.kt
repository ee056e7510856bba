/*
 * kotlinx serialization class for an add-card response, whose five nullable fields use the same
 * names the pay response mapper reads.
 */
package net.fendevik.feature.order.checkout.data.remote.dto

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName matches its property, which keeps the JSON keys fixed if a property is renamed.
 */
@Serializable
data class AddCardResponseDto(
    @SerialName("id")
    val id: String?,
    @SerialName("status")
    val status: String?,
    @SerialName("totalAmount")
    val totalAmount: Double?,
    @SerialName("idempotencyKey")
    val idempotencyKey: String?,
    @SerialName("redirectUrl")
    val redirectUrl: String?,
)
