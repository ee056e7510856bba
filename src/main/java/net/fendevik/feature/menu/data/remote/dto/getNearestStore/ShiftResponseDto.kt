/*
 * Decoded shift with start time, end time and title strings, each null when the input omits it.
 */
package net.fendevik.feature.menu.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class ShiftResponseDto(
    val endTime: String? = null,
    val startTime: String? = null,
    val title: String? = null
)
