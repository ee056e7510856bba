/*
 * Receives each categories response from a flow and writes it into the view model's UI state.
 * Every emission clears the loading flag and any error, then replaces the categories content with
 * UI copies of the categories and the branch currency and status.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import net.fendevik.core.ui.presentation.data.UIGroceryCategory

class GroceryCategoriesCollector(
    private val viewModel: GroceryDetailsViewModel
) : FlowCollector<DomainGroceryCategoriesResponse> {
    override suspend fun emit(value: DomainGroceryCategoriesResponse) {
        // update applies the copy to the latest state and retries if it changed meanwhile, so
        // other fields are kept; each emission replaces the whole list rather than appending.
        viewModel.uiState.update {
                it.copy(
                    isLoading = false,
                    error = null,
                    groceryCategoriesContent = UIGroceryCategoriesContent(
                        categoryList = ArrayList(value.content.categoryList.map { category ->
                            UIGroceryCategory(
                                categoryId = category.categoryId,
                                categoryIndex = category.categoryIndex,
                                categoryName = category.categoryName,
                                image = category.image
                            )
                        }),
                        branchInfo = CurrencyBranchStatus(
                            currency = value.content.branchInfo.currency,
                            branchStatus = value.content.branchInfo.branchStatus
                        )
                    )
                )
            }
    }
}
