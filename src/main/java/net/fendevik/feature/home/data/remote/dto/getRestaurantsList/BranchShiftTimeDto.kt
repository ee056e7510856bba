/*
 * Serializable shift window whose day and time fields all default to null, so partial JSON still
 * decodes.
 */
package net.fendevik.feature.home.data.remote.dto.getRestaurantsList

import kotlinx.serialization.Serializable

@Serializable
data class BranchShiftTimeDto(
    val dayOfWeekEndAt: Int? = null,
    val dayOfWeekStartAt: Int? = null,
    val endTime: String? = null,
    val startTime: String? = null
)
