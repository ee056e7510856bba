/*
 * Decodes a branch shift's day-of-week bounds and time strings; any field absent from JSON stays
 * null.
 */
package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class BranchShiftTimeDto(
    val dayOfWeekEndAt: Int? = null,
    val dayOfWeekStartAt: Int? = null,
    val endTime: String? = null,
    val startTime: String? = null,
)
