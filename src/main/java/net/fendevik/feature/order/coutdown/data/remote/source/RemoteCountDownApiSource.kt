package net.fendevik.feature.order.coutdown.data.remote.source

import net.fendevik.feature.order.coutdown.data.remote.dto.CancelOrderResponseDto
import net.fendevik.feature.order.coutdown.data.remote.dto.OrderDetailsCompressedDto

/**
 * The count-down screen's calls: the compressed order details it polls and the cancel request.
 */
interface RemoteCountDownApiSource {
    suspend fun getCompressedOrderDetails(orderId: String): OrderDetailsCompressedDto

    suspend fun cancelOrder(orderId: Int): CancelOrderResponseDto
}
