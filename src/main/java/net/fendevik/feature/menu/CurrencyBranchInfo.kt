/*
 * Plain holder pairing a currency with a branch status string; no logic.
 */
package net.fendevik.feature.menu

class CurrencyBranchInfo(
    val currency: String,
    val branchStatus: String
)
