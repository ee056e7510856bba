/*
 * Decodes an order contact reply; a missing status or data field becomes null.
 */
package net.fendevik.feature.order.trackDriver.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class OrderContactDto(
    val status: String? = null,
    val data: String? = null,
)
