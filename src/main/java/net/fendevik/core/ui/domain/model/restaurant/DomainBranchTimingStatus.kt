/*
 * Combines a numeric branch status code, three boolean flags, and nullable current and next
 * shifts.
 */
package net.fendevik.core.ui.domain.model.restaurant

data class DomainBranchTimingStatus(
    val branchStatus: Int,
    val currentShiftTime: DomainBranchShiftTime?,
    val isClosedSoon: Boolean,
    val isComingSoon: Boolean,
    val isNew: Boolean,
    val nextShiftTime: DomainBranchShiftTime?
)
