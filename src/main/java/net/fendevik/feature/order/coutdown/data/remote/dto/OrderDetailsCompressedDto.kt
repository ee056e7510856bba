/*
 * Holds a compact order summary decoded with kotlinx.serialization, with every field nullable.
 */
package net.fendevik.feature.order.coutdown.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * rejectionReason and orderCreatedDateTime have no defaults, so the input must include them,
 * though they may be null.
 */
@Serializable
data class OrderDetailsCompressedDto(
    var orderId: Int? = null,
    val orderStatus: String? = null,
    val rejectionReason: String?,
    val orderCreatedDateTime: Long?,
    val orderPendingTime: Long? = null,
    val isPaid: Boolean? = null
)
