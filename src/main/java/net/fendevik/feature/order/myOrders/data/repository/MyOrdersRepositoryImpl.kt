/*
 * Exposes the order history as a paged flow and the active order count as a single-value flow,
 * both run on the given IO dispatcher. Each paged item is mapped from its DTO to DomainMyOrder,
 * with zero, empty or false filling missing fields, except delivered, which defaults to true.
 */
package net.fendevik.feature.order.myOrders.data.repository

import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.PagingSource
import androidx.paging.map

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map

import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.feature.order.myOrders.data.remote.dto.MyOrderItemDto
import net.fendevik.feature.order.myOrders.data.remote.source.MyOrdersSource
import net.fendevik.feature.order.myOrders.data.remote.source.RemoteMyOrdersSource
import net.fendevik.feature.order.myOrders.data.remote.source.paging.MyOrdersPagingSource
import net.fendevik.feature.order.myOrders.domain.model.DomainMyOrder
import net.fendevik.feature.order.myOrders.domain.repository.MyOrdersRepository

/**
 * Implementation of MyOrdersRepository
 */
internal class MyOrdersRepositoryImpl(
    private val remoteSource: MyOrdersSource,
    private val localUserSource: LocalUserSource,
    private val ioDispatcher: CoroutineDispatcher,
) : MyOrdersRepository {

    /**
     * Create PagingSource for paginated orders
     */
    private fun createPagingSource(searchQuery: String): PagingSource<Int, MyOrderItemDto> {
        // A new instance is built on every call, because Pager asks the factory for a fresh source
        // after each invalidation or refresh.
        return MyOrdersPagingSource(remoteSource, searchQuery)
    }

    override fun getMyOrders(searchQuery: String): Flow<PagingData<DomainMyOrder>> {
        // Pages of 20 are loaded, the first one also 20, and the next page is requested once the
        // user is within 8 items of the end; without placeholders, unloaded items are not counted
        // in the list.
        return Pager(
            config = PagingConfig(
                pageSize = 20,
                prefetchDistance = 8,
                enablePlaceholders = false,
                initialLoadSize = 20
            ),
            pagingSourceFactory = { createPagingSource(searchQuery) }
        ).flow
            .flowOn(ioDispatcher)
            .map { pagingData ->
                pagingData.map { dto ->
                    DomainMyOrder(
                        dto.restaurantId ?: 0,
                        dto.branchId ?: 0,
                        dto.dateTime?.toLong() ?: 0L,
                        dto.orderId ?: 0,
                        dto.restaurantName ?: "",
                        dto.orderStatus ?: "",
                        dto.delivered ?: true,
                        dto.isLeap ?: false,
                        dto.branchName ?: "",
                        dto.isTempOrder ?: false,
                    )
                }
            }
    }

    /**
     * Each collection makes one remote call, stores the count in the local user cache, then emits
     * it once; if the call throws, nothing is stored and the flow fails.
     */
    override fun getActiveOrders(): Flow<Int> {
        return flow {
            val count = (remoteSource as RemoteMyOrdersSource).getActiveOrders().also {
                localUserSource.setActiveOrdersCount(it)
            }
            emit(count)
        }.flowOn(ioDispatcher)
    }
}
