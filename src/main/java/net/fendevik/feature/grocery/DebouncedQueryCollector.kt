/*
 * Turns search text into state updates: it waits for 700 ms without changes, trims, skips repeats,
 * lowercases, then writes the query as vendors between isLoading true and false.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update

internal suspend fun GroceryDetailsViewModel.collectDebouncedQueries() {
    searchQueryState
        .debounce(700)
        .map { it.trim() }
        .distinctUntilChanged()
        .map { it.lowercase() }
        .collectLatest { query ->
            _state.update { it.copyAsSuccess(isLoading = true) }
            _state.update { it.copyAsSuccess(vendors = query) }
            _state.update { it.copyAsSuccess(isLoading = false) }
        }
}
