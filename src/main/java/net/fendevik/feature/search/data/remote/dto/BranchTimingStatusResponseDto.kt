/*
 * Holds timing-status data decoded with kotlinx.serialization; each field defaults to null, so a
 * key missing from the input leaves that field null.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class BranchTimingStatusResponseDto(
    val branchStatus: Int? = null,
    val currentShiftTime: BranchShiftTimeDto? = null,
    val isClosedSoon: Boolean? = null,
    val isComingSoon: Boolean? = null,
    val isNew: Boolean? = null,
    val nextShiftTime: BranchShiftTimeDto? = null
)
