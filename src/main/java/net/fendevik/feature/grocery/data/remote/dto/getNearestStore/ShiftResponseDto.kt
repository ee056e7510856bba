/*
 * Shift title and start and end times are kept as raw strings, and any field missing from the JSON
 * stays null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class ShiftResponseDto(
    val endTime : String? = null,
    val startTime : String? = null,
    val title : String? = null
)
