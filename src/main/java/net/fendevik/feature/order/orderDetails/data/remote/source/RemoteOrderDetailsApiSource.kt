package net.fendevik.feature.order.orderDetails.data.remote.source

import net.fendevik.feature.order.orderDetails.data.remote.dto.OrderDetailsResponseDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.OrderReceivedRequestDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.StatusResponseDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.generalRestaurant.RestaurantDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.tip.AddDriverTipRequestDto

/**
 * The order details calls: the order and its invoice PDF, favourites, wallet payment, driver tips,
 * cancelling a scheduled order, the favourite order's restaurant and the partner order receipt.
 */
interface RemoteOrderDetailsApiSource {
    suspend fun getOrderDetails(orderId: String): OrderDetailsResponseDto

    suspend fun cancelScheduledOrder(orderId: Int)

    suspend fun getOrderInvoice(orderId: String): ByteArray

    suspend fun newDeleteOrderFromFavourite(orderId: String)

    suspend fun newIsFavouriteOrder(orderId: String): Boolean

    suspend fun newSaveOrderToFavourite(orderId: String)

    suspend fun payWithWallet(id: String): StatusResponseDto

    suspend fun addDriverTip(dto: AddDriverTipRequestDto?)

    suspend fun getFavouriteOrderDetails(restaurantId: Int, longitude: Double, latitude: Double): RestaurantDto

    suspend fun partnerOrderReceived(dto: OrderReceivedRequestDto?)

    suspend fun deleteDriverTip(orderId: String)
}
