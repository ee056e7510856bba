/*
 * Clears the search error and marks global results as loading and not yet loaded, leaving all
 * other UI state fields unchanged.
 */
package net.fendevik.feature.search

import kotlinx.coroutines.flow.update

internal class SearchStateResetter(private val viewModel: SearchViewModel) {
    
    fun reset() {
        viewModel.mutableUiState.update {
            it.copy(
                error = null,
                isGlobalResultLoading = true,
                globalResultLoaded = false
            )
        }
    }
}
