/*
 * Pairs a grocery store's category list with its branch information.
 */
package net.fendevik.feature.grocery

data class DomainGroceryCategoriesContent(
    val categoryList: List<DomainGroceryCategory>,
    val branchInfo: BranchInfo,
)
