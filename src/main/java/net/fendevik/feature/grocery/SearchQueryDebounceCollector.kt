/*
 * Turns typed search text into grocery search results on the grocery screen's UI state. The text
 * must stay unchanged for 700 ms, be non-blank and differ from the last query. It is then trimmed
 * and sent with the current store and category ids.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

class SearchQueryDebounceCollector(
    private val viewModel: GroceryViewModel
) {
    @OptIn(FlowPreview::class)
    suspend operator fun invoke(scope: CoroutineScope) {
        // collectLatest cancels a search that is still running when a newer query arrives, so only
        // the latest query's result is written. On the left branch the old results stay, and only
        // the scroll index returns to 0.
        viewModel.searchQuery
            .debounce(700)
            .filter { it.isNotBlank() }
            .distinctUntilChanged()
            .map { searchQuery -> searchQuery.trim() }
            .collectLatest { searchQueryList ->
                viewModel.groceryRepo.search(
                    storeId = viewModel.getStoreId(),
                    categoryIds = viewModel.getCategoryId(),
                    searchQueryList = searchQueryList
                ).either(
                    ifLeft = { error ->
                        viewModel.uiState.update { old ->
                            old.copy(scrollItemIndex = 0)
                        }
                    },
                    ifRight = { searchQueries ->
                        viewModel.uiState.update { old ->
                            old.copy(
                                searchResultQuery = searchQueries,
                                scrollItemIndex = 0
                            )
                        }
                    }
                )
            }
    }
}
