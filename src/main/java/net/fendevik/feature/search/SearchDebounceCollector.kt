package net.fendevik.feature.search

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Debounces query changes and runs only the latest search.
 */
class SearchDebounceCollector constructor(private val viewModel: SearchViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    suspend fun collect() {
        // Queries wait 500 ms before passing on. collectLatest cancels a running search when a
        // newer query arrives, so only the latest finishes.
        SearchTabsFlow(
            SearchItemsFlow(
                query = viewModel.mutableQuery.debounce(500),
            ).distinctUntilChanged(),
        ).collectLatest { query ->
            viewModel.search(query)
        }
    }
}
