/*
 * Serializable shift window holding start and end weekdays as integers and times as raw strings,
 * each defaulting to null when absent.
 */
package net.fendevik.feature.menu.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class BranchShiftTimeDto(
    val dayOfWeekEndAt: Int? = null,
    val dayOfWeekStartAt: Int? = null,
    val endTime: String? = null,
    val startTime: String? = null
)
