package net.fendevik.feature.order.orderDetails.domain.repository

import kotlinx.coroutines.flow.Flow
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.feature.order.orderDetails.domain.model.DomainOrderDetails
import net.fendevik.feature.order.orderDetails.domain.model.DomainStatusResponse

/**
 * What the order screens read and do on an order: its details and invoice, favouriting it,
 * paying by wallet, the partner's receipt, cancelling a scheduled order and deleting a tip.
 */
interface OrderDetailsRepository {
    fun getOrderDetails(orderId: String): Flow<DomainOrderDetails>

    fun getOrderInvoice(orderId: String): Flow<ByteArray>

    fun getFavouriteOrderDetails(orderId: Int): Flow<DomainRestaurant?>

    fun newIsFavouriteOrder(orderId: Int): Flow<Boolean>

    fun newSaveOrderToFavourite(orderId: String): Flow<Boolean>

    fun newDeleteOrderFromFavourite(orderId: String): Flow<Boolean>

    fun payWithWallet(orderId: String): Flow<DomainStatusResponse>

    fun partnerOrderReceived(orderId: Long, isReceived: Boolean): Flow<Unit>

    fun cancelScheduledOrder(orderId: Int): Flow<Unit>

    fun deleteDriverTip(orderId: String): Flow<Unit>
}
