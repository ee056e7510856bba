/*
 * Immutable value holding a branch id and its display name.
 */
package net.fendevik.feature.menu

data class UICouponsBranch(
    val branchId: Int,
    val branchName: String,
)
