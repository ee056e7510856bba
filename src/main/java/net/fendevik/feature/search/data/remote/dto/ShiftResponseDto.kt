/*
 * Serializable shift record holding a title plus start and end times as strings; any missing field
 * decodes to null.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class ShiftResponseDto(
    val endTime: String? = null,
    val startTime: String? = null,
    val title: String? = null
)
