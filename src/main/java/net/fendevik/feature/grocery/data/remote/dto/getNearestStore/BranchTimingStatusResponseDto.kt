/*
 * Models a branch's opening state, with its current and next shift times, for decoding from JSON
 * with kotlinx.serialization.
 */
package net.fendevik.feature.grocery.data.remote.dto.getNearestStore

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so keys missing from the payload decode as null.
 */
@Serializable
data class BranchTimingStatusResponseDto(
    val branchStatus: Int? = null,
    val currentShiftTime: BranchShiftTimeDto? = null,
    val isClosedSoon: Boolean? = null,
    val isComingSoon: Boolean? = null,
    val isNew: Boolean? = null,
    val nextShiftTime: BranchShiftTimeDto? = null,
)
