/*
 * Turns remote count-down responses into domain models and forwards cart and order cleanup calls
 * to the local sources. Each remote call runs inside a cold flow moved onto ioDispatcher, so
 * nothing is requested until a collector starts, and each collection makes one request and emits
 * once. Cart state is read through CartStateFlow, which hands out a non-null string.
 */
package net.fendevik.feature.order.coutdown.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.data.local.source.order.LocalOrderSource
import net.fendevik.feature.order.core.common.MappingException
import net.fendevik.feature.order.coutdown.data.remote.source.RemoteCountDownApiSource
import net.fendevik.feature.order.coutdown.data.remote.source.RemoteCountDownApiSourceImpl
import net.fendevik.feature.order.coutdown.domain.model.DomainCancelOrderResponse
import net.fendevik.feature.order.coutdown.domain.model.DomainCountdownOrderDetails
import net.fendevik.feature.order.coutdown.domain.repository.CountDownRepository

class CountDownRepositoryImpl(
    private val remoteCountDownApiSource: RemoteCountDownApiSource,
    internal val localCartSource: LocalCartSource,
    private val localOrderSource: LocalOrderSource,
    private val ioDispatcher: CoroutineDispatcher,
) : CountDownRepository {

    /**
     * Emits null rather than a model when the id is null or 0 or the status is null: orderId 0
     * emits null, while orderId 7 with a status but no creation time throws MappingException to
     * the collector.
     */
    override fun getCompressedOrderDetails(orderKey: String): Flow<DomainCountdownOrderDetails?> {
        return flow {
            emit(
                (remoteCountDownApiSource as RemoteCountDownApiSourceImpl)
                    .getCompressedOrderDetails(orderKey)
                    .run {
                        val orderId = this.orderId
                        val orderStatus = this.orderStatus
                        if (orderId == null || orderId == 0) return@run null
                        if (orderStatus == null) return@run null

                        // A missing rejection reason becomes an empty string and a missing pending
                        // time becomes 10; only the creation time has no fallback.
                        DomainCountdownOrderDetails(
                            orderId = orderId,
                            orderStatus = orderStatus,
                            rejectionReason = this.rejectionReason ?: "",
                            orderCreatedDateTime = this.orderCreatedDateTime
                                ?: throw MappingException(""),
                            orderPendingTime = this.orderPendingTime ?: 10L
                        )
                    }
            )
        }.flowOn(context = ioDispatcher)
    }

    override fun cancelOrder(orderId: Int): Flow<DomainCancelOrderResponse> {
        return flow {
            val response = (remoteCountDownApiSource as RemoteCountDownApiSourceImpl)
                .cancelOrder(orderId)

            // Status is true only for an explicit true, so a null or false status both give false,
            // and a null message becomes empty.
            emit(
                DomainCancelOrderResponse(
                    message = response.message ?: "",
                    status = response.status == true
                )
            )
        }.flowOn(context = ioDispatcher)
    }

    // A cart with no stored state is a new cart.
    override fun getCartState(): Flow<String> = CartStateFlow(localCartSource.getCartState())

    override suspend fun setCartState(cartState: String) = localCartSource.setCartState(cartState)

    override suspend fun removeCartState() = localCartSource.removeCartState()

    /**
     * The order request is removed from the order source, while the order id is removed through
     * the cart source.
     */
    override suspend fun removeOrderRequest() = localOrderSource.removeOrderRequest()

    override suspend fun removeOrderId() = localCartSource.removeOrderId()
}
