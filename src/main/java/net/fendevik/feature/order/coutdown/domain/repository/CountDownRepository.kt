package net.fendevik.feature.order.coutdown.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.feature.order.coutdown.domain.model.DomainCancelOrderResponse
import net.fendevik.feature.order.coutdown.domain.model.DomainCountdownOrderDetails

/**
 * The placed order's status for the count-down screen, and the stored cart state it drives.
 */
interface CountDownRepository {
    fun getCompressedOrderDetails(orderKey: String): Flow<DomainCountdownOrderDetails?>

    fun cancelOrder(orderId: Int): Flow<DomainCancelOrderResponse>

    fun getCartState(): Flow<String>

    suspend fun setCartState(cartState: String)

    suspend fun removeCartState()

    suspend fun removeOrderRequest()

    suspend fun removeOrderId()
}
