package net.fendevik.feature.search

/**
 * Writes the query to the user's local search history and suspends until the write returns.
 */
internal suspend fun SearchViewModel.addSearchHistory(query: String) {
    repository.userLocalSource.addToSearchHistory(query)
}
