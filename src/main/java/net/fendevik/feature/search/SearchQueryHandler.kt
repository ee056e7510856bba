/*
 * Trims a submitted query and stores it in view-model state with a validity flag. For valid
 * queries it starts the search and launches a coroutine that saves the query to history.
 */
package net.fendevik.feature.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

internal class SearchQueryHandler(
    private val viewModel: SearchViewModel,
) {
    suspend operator fun invoke(value: String) {
        val query = value.trim()
        viewModel.mutableUiState.update { searchState ->
            searchState.copy(
                query = query,
                isSearchValidInput = query.length >= 3,
                shouldShowKeyboardSuggestions = false,
            )
        }

        // A query is valid at three or more characters: "  ab " trims to "ab" (length 2), so
        // neither the search nor the history entry follows.
        if (viewModel.uiState.value.isSearchValidInput) {
            viewModel.search(query)
            viewModel.viewModelScope.launch(
                block = AddSearchHistoryCoroutine(
                    viewModel = viewModel,
                    query = query,
                )
            )
        }
    }
}
