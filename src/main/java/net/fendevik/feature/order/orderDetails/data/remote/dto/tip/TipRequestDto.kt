/*
 * Serializable wrapper with only a tipId, nested under AddDriverTipRequestDto's tip field.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto.tip

import kotlinx.serialization.Serializable

@Serializable
data class TipRequestDto(
    val tipId: Int
)
