/*
 * Bundles a mutable list of grocery categories with a CurrencyBranchStatus value.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.ui.presentation.data.UIGroceryCategory

data class UIGroceryCategoriesContent(
    val categoryList: ArrayList<UIGroceryCategory>,
    val branchInfo: CurrencyBranchStatus
)
