package net.fendevik.feature.search

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch

/**
 * Debounces query changes and runs only the latest search.
 */
internal class SearchDebounceCollector constructor(private val viewModel: SearchViewModel) {
    @OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
    suspend fun collect() {
        // Queries wait 500 ms before passing on. collectLatest cancels a running search when a
        // newer query arrives, so only the latest finishes.
        SearchTabsFlow(
            SearchItemsFlow(
                query = viewModel.mutableQuery.debounce(500),
            ),
        ).distinctUntilChanged().collectLatest { query ->
            viewModel.search(query)
            // A query that searches is saved to the history (SearchHistoryCollector shows it), in
            // viewModelScope so it does not block the search; the empty one only clears.
            if (query.isNotEmpty()) viewModel.viewModelScope.launch { viewModel.addSearchHistory(query) }
        }
    }
}

/**
 * The debounced query with surrounding whitespace trimmed, through [QueryTrimmer].
 */
internal class SearchItemsFlow(private val query: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        query.collect(QueryTrimmer(collector))
    }
}

/**
 * Only the queries worth searching (empty, to clear, or three characters and more), through
 * [MinLengthQueryFilter].
 */
internal class SearchTabsFlow(private val query: Flow<String>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        query.collect(MinLengthQueryFilter(collector))
    }
}
