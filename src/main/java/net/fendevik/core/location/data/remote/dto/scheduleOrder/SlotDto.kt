/*
 * Serializable slot carrying only a single Long orderAt field for kotlinx.serialization.
 */
package net.fendevik.core.location.data.remote.dto.scheduleOrder

import kotlinx.serialization.Serializable

@Serializable
data class SlotDto(
    val orderAt: Long,
)
