/*
 * Extension helpers read branchStatus through BranchStatus lookups; isOpen and isBusy compare the
 * looked-up entry, and the name helper returns an empty string when no name is found.
 */
@file:JvmName("DomainBranchTimingStatusKt")

package net.fendevik.core.ui.domain.model.restaurant

fun DomainBranchTimingStatus.branchStatusName() = BranchStatus.nameFromValue(branchStatus).orEmpty()

fun DomainBranchTimingStatus.isOpen() = BranchStatus.fromValue(branchStatus) == BranchStatus.OPEN

fun DomainBranchTimingStatus.isBusy() = BranchStatus.fromValue(branchStatus) == BranchStatus.BUSY
