/*
 * Passes each PagingData on to the downstream collector after mapping its items through a
 * SearchResultMapper built anew for every emission.
 */
package net.fendevik.feature.search

import androidx.paging.PagingData
import androidx.paging.map
import kotlinx.coroutines.flow.FlowCollector

class PagedResultsCollector(
    private val downstream: FlowCollector<PagingData<Any>>,
) : FlowCollector<PagingData<Any>> {
    override suspend fun emit(value: PagingData<Any>) {
        downstream.emit(value.map(SearchResultMapper()))
    }
}
