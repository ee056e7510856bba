/*
 * Holds a branch's currency and status as two read-only strings.
 */
package net.fendevik.feature.grocery

class BranchInfo(val currency: String, val branchStatus: String)
