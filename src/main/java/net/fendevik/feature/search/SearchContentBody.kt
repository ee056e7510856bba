/*
 * Draws the search app bar and turns its two callbacks into screen events: each typed query is
 * wrapped in OnSearchQueryChanged, and back becomes SearchNavigationAction.NavigateBack.
 */
package net.fendevik.feature.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import net.fendevik.feature.search.presentation.data.SearchNavigationAction

internal class SearchContentBody(
    private val state: State<String>,
    private val onQueryChange: (OnSearchQueryChanged) -> Unit,
    private val onNavigate: (SearchNavigationAction) -> Unit,
) {

    @Composable
    fun renderContent() {
        // The query State is handed to the bar as is; this class keeps no copy of the text.
        FendevikSearchAppBar(state,
            onSearchKeyChange = { query ->
                onQueryChange.invoke(OnSearchQueryChanged(query))
            },
            onBackClicked = {
                onNavigate.invoke(SearchNavigationAction.NavigateBack)
            }
        )
    }
}
