/*
 * Holds one shift as start and end day-of-week numbers plus start and end time strings.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainBranchShiftTime(
    val dayOfWeekEndAt: Int,
    val dayOfWeekStartAt: Int,
    val endTime: String,
    val startTime: String
)
