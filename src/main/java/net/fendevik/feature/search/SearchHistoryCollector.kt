/*
 * Copies each search history emission from the local user source into the view model's UI state.
 */
package net.fendevik.feature.search

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update

internal class SearchHistoryCollector(
    private val viewModel: SearchViewModel,
) {
    suspend fun collect() {
        viewModel.repository.userLocalSource.getSearchHistory().collectLatest { data ->
            viewModel.mutableUiState.update {
                // A null list becomes empty and null entries are dropped, so ["a", null] yields
                // ["a"].
                it.copy(searchHistory = data.orEmpty().filterNotNull())
            }
        }
    }
}
