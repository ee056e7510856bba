/*
 * Serializable result of a cancel-order call; both fields are nullable and default to null when
 * absent.
 */
package net.fendevik.feature.order.coutdown.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class CancelOrderResponseDto(
	val message: String? = null,
	val status: Boolean? = null
)
