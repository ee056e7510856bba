/*
 * Fetches one page of search items through the repository's remote source and emits that result
 * once into the given collector.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

class LoadGroceryItemsFlow(
    private val repository: GrocerySearchRepository,
    private val page: Int,
    private val pageSize: Long
) {
    suspend fun collect(
        collector: FlowCollector<DomainGrocerySearchItemsResponse>
    ) {
        collector.emit((repository.remote as GrocerySearchRepositoryImpl).postSearchItems(
            page,
            pageSize
        ))
    }
}
