/*
 * Serializable summary of a partner order: ids, restaurant name, status, payment flag and timing
 * values.
 */
package net.fendevik.feature.order.prePaymentOrderLoading.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Each field defaults to null, so decoding succeeds when the JSON leaves out any of them.
 */
@Serializable
data class PartnerOrderDetailsCompressedDto(
    val etaToDestination: Long? = null,
    val isPaid: Boolean? = null,
    val orderCreatedDateTime: Long? = null,
    val orderCreatedDateTimeStringified: String? = null,
    val orderId: Long? = null,
    val orderPendingTime: Long? = null,
    val orderStatus: String? = null,
    val restaurantId: Long? = null,
    val restaurantName: String? = null
)
