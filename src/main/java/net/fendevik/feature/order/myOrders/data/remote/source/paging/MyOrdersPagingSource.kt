/*
 * Loads the order history for one fixed search query page by page, numbering pages from 1. Each
 * load keeps only items with an id, restaurant name, status and date string, and paging goes on
 * until a response reports hasLast as false; failures become error results.
 */
package net.fendevik.feature.order.myOrders.data.remote.source.paging

import androidx.paging.PagingSource
import androidx.paging.PagingState

import net.fendevik.feature.order.myOrders.data.remote.dto.MyOrderItemDto
import net.fendevik.feature.order.myOrders.data.remote.source.MyOrdersSource
import net.fendevik.feature.order.myOrders.data.remote.source.RemoteMyOrdersSource

/**
 * Paging source for My Orders pagination
 */
internal class MyOrdersPagingSource(
    private val remoteSource: MyOrdersSource,
    private val searchQuery: String,
) : PagingSource<Int, MyOrderItemDto>() {

    override fun getRefreshKey(state: PagingState<Int, MyOrderItemDto>): Int? {
        // Recovers the key of the page nearest the anchor: a prevKey of 2 gives 3, and on page 1,
        // where prevKey is null, a nextKey of 2 gives 1.
        return state.anchorPosition?.let { anchorPosition ->
            state.closestPageToPosition(anchorPosition)?.prevKey?.plus(1)
                ?: state.closestPageToPosition(anchorPosition)?.nextKey?.minus(1)
        }
    }

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, MyOrderItemDto> {
        val pageIndex = params.key ?: 1 // Pages start at 1

        return try {
            val response = (remoteSource as RemoteMyOrdersSource).getMyOrders(
                searchQuery,
                pageIndex
            )

            val result = response.result ?: emptyList()
            // Skip items missing required fields
            val validItems = result.filter {
                it.orderId != null &&
                it.restaurantName != null &&
                it.orderStatus != null &&
                it.dateTimeStringified != null
            }

            // Null counts as more pages to come, so only an explicit false ends paging; page 3
            // with hasLast true gives nextKey 4.
            val nextKey = if (response.hasLast != false) {
                pageIndex + 1
            } else {
                null // Stop paging
            }

            LoadResult.Page(
                data = validItems,
                prevKey = if (pageIndex == 1) null else pageIndex - 1,
                nextKey = nextKey
            )
        } catch (e: Throwable) {
            // Exceptions are returned as an error result rather than thrown out of load.
            LoadResult.Error(e)
        }
    }
}
