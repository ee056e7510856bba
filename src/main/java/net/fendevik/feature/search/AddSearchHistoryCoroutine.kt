package net.fendevik.feature.search

import kotlinx.coroutines.CoroutineScope

/**
 * Writes the query to the user's local search history and suspends until the write returns.
 */
internal suspend fun SearchViewModel.addSearchHistory(query: String) {
    repository.userLocalSource.addToSearchHistory(query)
}

/**
 * The history write as a coroutine body, for launching in the view model's scope.
 */
internal class AddSearchHistoryCoroutine(
    private val viewModel: SearchViewModel,
    private val query: String,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.addSearchHistory(query)
    }
}
