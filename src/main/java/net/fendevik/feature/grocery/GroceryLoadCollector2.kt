/*
 * Loads one branch's grocery categories for a group into the view model's state. Values are reset
 * when collection starts, and the result is stored either as success with the group id or as an
 * error.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

class GroceryLoadCollector2(
    private val viewModel: GroceryDetailsViewModel,
    private val branchId: Int,
    private val groupId: Int,
) {
    suspend fun collect() {
        // The error handler sets this, so the empty list it emits afterwards is skipped below
        // instead of replacing the Error state with an empty Success.
        var loadFailed = false
        viewModel.groceryCategoriesRepository.getCategories(branchId, groupId)
            .flowOn(viewModel.groceryCategoriesRepository.ioDispatcher)
            .onStart { viewModel.setState { resetValuesOnInitialLoad() } }
            .catchError { e ->
                loadFailed = true
                viewModel.setState { copy(grocery = Resource.Error(e)) }
                emit(emptyList())
            }
            .collect { categories ->
                if (loadFailed) return@collect
                viewModel.setState {
                    copy(
                        grocery = Resource.Success(categories as MutableList<CategoriesDataListItem>),
                        groceryGroupId = groupId
                    )
                }
            }
    }
}
