package net.fendevik.feature.order.myOrders.domain.repository

import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow
import net.fendevik.feature.order.myOrders.domain.model.DomainMyOrder

/**
 * The user's orders, paged and searchable, and the active-orders count.
 */
interface MyOrdersRepository {
    fun getMyOrders(searchQuery: String): Flow<PagingData<DomainMyOrder>>

    fun getActiveOrders(): Flow<Int>
}
