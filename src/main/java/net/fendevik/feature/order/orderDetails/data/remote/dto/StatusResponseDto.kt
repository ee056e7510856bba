/*
 * Serializable wrapper for one boolean status with no default, so decoding fails when it is
 * missing.
 */
package net.fendevik.feature.order.orderDetails.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class StatusResponseDto(
    val status: Boolean
)
