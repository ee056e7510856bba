/*
 * Carries a branch's status flags and its current and next shift times; every property defaults to
 * null, so omitted keys decode as null.
 */
package net.fendevik.feature.menu.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

@Serializable
data class BranchTimingStatusResponseDto(
    val branchStatus: Int?=null,
    val currentShiftTime: BranchShiftTimeDto?=null,
    val isClosedSoon: Boolean?=null,
    val isComingSoon: Boolean?=null,
    val isNew: Boolean?=null,
    val nextShiftTime: BranchShiftTimeDto?=null
)
