/*
 * Takes currency and branchStatus as plain constructor parameters, which are not stored.
 */
package net.fendevik.feature.menu

class BranchStatusInfo(
    currency: String,
    branchStatus: String
)
