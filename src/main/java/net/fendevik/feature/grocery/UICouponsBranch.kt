/*
 * Pairs a branch id with its name as an immutable value with data-class equality.
 */
package net.fendevik.feature.grocery

data class UICouponsBranch(
    val branchId: Int,
    val branchName: String
)
