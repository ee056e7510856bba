package net.fendevik.feature.grocery

import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop

/**
 * Sends the items screen's search query, once it has been still for 700 ms, to the search.
 */
internal class SearchQueryCoroutine(private val viewModel: GroceryViewModel) {
    @OptIn(FlowPreview::class)
    suspend fun run() {
        viewModel.searchQuery
            .debounce(700)
            .distinctUntilChanged()
            .collectLatest { query -> GrocerySearchCollector(viewModel)(query) }
    }
}

/**
 * Reloads the selected category's items when the app language changes, so names follow it.
 */
internal class LanguageCoroutine(private val viewModel: GroceryViewModel) {
    suspend fun run() {
        viewModel.languageCode
            .drop(1)
            .distinctUntilChanged()
            .collect {
                viewModel.uiState.value.selectedCategory?.let { category ->
                    viewModel.selectCategory(category, true)
                }
            }
    }
}
