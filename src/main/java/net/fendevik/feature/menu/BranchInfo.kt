/*
 * Holds a branch's numeric id and its name as two read-only properties.
 */
package net.fendevik.feature.menu

class BranchInfo(
    val branchId: Int,
    val branchName: String
)
