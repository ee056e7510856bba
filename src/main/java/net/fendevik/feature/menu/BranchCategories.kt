/*
 * Pairs a branch's currency info with an untyped list of categories.
 */
package net.fendevik.feature.menu

class BranchCategories(
    val branchInfo: CurrencyBranchInfo,
    val categoryList: ArrayList<*>,
)
