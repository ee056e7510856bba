/*
 * Serializable status and Boolean pair whose fields default to null when absent.
 */
package net.fendevik.feature.order.trackDriver.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ChangeContactDto(
    val status: String? = null,
    val data: Boolean? = null,
)
