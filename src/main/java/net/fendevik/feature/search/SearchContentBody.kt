package net.fendevik.feature.search

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

import net.fendevik.feature.search.presentation.data.SearchNavigationAction

class SearchContentBody(
    private val state: State<SearchScreenState>,
    private val onQueryChange: (OnSearchQueryChanged) -> Unit,
    private val onNavigate: (SearchNavigationAction) -> Unit,
) {

    @Composable
    fun renderContent() {
        // App bar events are wrapped here: each query becomes OnSearchQueryChanged, and a back
        // click becomes NavigateBack.
        FendevikSearchAppBar(state,
            onQueryChange = { query ->
                onQueryChange.invoke(OnSearchQueryChanged(query))
            },
            onBackClick = {
                onNavigate.invoke(SearchNavigationAction.NavigateBack)
            }
        )
    }
}
