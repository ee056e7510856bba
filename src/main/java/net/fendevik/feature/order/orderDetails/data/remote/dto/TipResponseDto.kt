package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonNames

/**
 * A driver tip of the order (or one the user may choose).
 */
@Serializable
data class TipResponseDto(
    @JsonNames("tipAmount", "amount")
    val tipAmount: Double = 0.0,
    val tipId: Int = 0,
)
