/*
 * Serializable shift record whose title and times stay raw strings, each null when missing from
 * the input.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class RestaurantShiftDto(
    val title: String? = null,
    val startTime: String? = null,
    val endTime: String? = null,
)
