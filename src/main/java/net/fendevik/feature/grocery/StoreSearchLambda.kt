/*
 * Searches a restaurant branch's items for the given text and routes loading, error and result
 * updates through separate helper objects.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError
import net.fendevik.core.ui.presentation.data.UiRestaurant

internal suspend fun StoreSearchLambda(
    viewModel: GroceryViewModel,
    restaurant: UiRestaurant,
    searchText: String
) {
    viewModel.grocerySearchItemsRepository.searchItems(
        restaurant.id,
        restaurant.branchId,
        searchText
    )
        .flowOn(viewModel.grocerySearchItemsRepository.ioDispatcher)
        .onStart { SearchLoadingUpdater(viewModel)(this) }
        .catchError { SearchErrorUpdater(viewModel)(this, it) }
        .collect(SearchResultsCollector(viewModel, restaurant, searchText))
}
