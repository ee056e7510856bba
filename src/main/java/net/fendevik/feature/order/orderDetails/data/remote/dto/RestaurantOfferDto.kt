/*
 * Serializable restaurant offer; every field, including the exclusive flag, is null when absent.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RestaurantOfferDto(
    val id: Int? = null,
    val tagLabel: String? = null,
    val offerTypeCode: String? = null,
    val exclusive: Boolean? = null
)
