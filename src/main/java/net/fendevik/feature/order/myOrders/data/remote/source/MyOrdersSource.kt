package net.fendevik.feature.order.myOrders.data.remote.source

import net.fendevik.feature.order.myOrders.data.remote.dto.GetMyOrdersResponseDto

/**
 * The orders history, a page at a time and filtered by keyword, and the count of active orders.
 */
interface MyOrdersSource {
    suspend fun getMyOrders(keyword: String, page: Int): GetMyOrdersResponseDto

    suspend fun getActiveOrders(): Int
}
