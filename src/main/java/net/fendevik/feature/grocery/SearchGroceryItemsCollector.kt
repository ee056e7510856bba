/*
 * Fetches one page of search results for the query from the repository's remote source and emits
 * them once as a domain response.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.grocery.data.remote.dto.getGroceryItems.GroceryItemDto
import net.fendevik.feature.grocery.data.remote.dto.getGrocerySearchItems.GetGrocerySearchItemsResponseDto

class SearchGroceryItemsCollector(
    private val repository: GrocerySearchItemsRepository,
    private val page: Int,
    private val pageSize: Int,
    private val query: String
) {
    suspend fun collect(
        collector: FlowCollector<DomainGrocerySearchItemsResponse>
    ) {
        val response: GetGrocerySearchItemsResponseDto = repository.remote.fetchSearchItems(
            page,
            pageSize,
            query
        )
        // Null entries are dropped and a null list becomes an empty list, while a missing message
        // or status code falls back to a default. As a result, the emitted response holds no
        // nulls.
        collector.emit(
            DomainGrocerySearchItemsResponse(
                content = response.content?.mapNotNull { dto: GroceryItemDto? ->
                    dto?.let { it.toGroceryItem() }
                } ?: emptyList(),
                message = response.message ?: "",
                statusCode = response.statusCode ?: 0
            )
        )
    }
}
