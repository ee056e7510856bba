/*
 * Suspending view model extension that empties stored search history through the repository.
 */
package net.fendevik.feature.search

internal suspend fun SearchViewModel.clearSearchHistory() {
    repository.userLocalSource.clearSearchHistory()
}
