/*
 * Turns calls to a remote order-details API source into cold flows. Each method makes one remote
 * call when the flow is collected, converts the response to a domain value or Unit, and emits it
 * once. The work runs on the injected IO dispatcher through flowOn. Any exception from the remote
 * call or a mapping step ends the flow and reaches the collector instead of an emission.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.feature.order.orderDetails.data.remote.dto.tip.AddDriverTipRequestDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.tip.TipRequestDto
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSource
import net.fendevik.feature.order.orderDetails.domain.model.tip.DomainAddDriverTipRequest
import net.fendevik.feature.order.orderDetails.domain.repository.OrderDetailsRepository

class OrderDetailsRepositoryImpl(
    private val remoteOrderDetailsApiSource: RemoteOrderDetailsApiSource,
    private val locationService: LocationService,
    private val localCartSource: LocalCartSource,
    private val localConfigSource: LocalConfigSource,
    private val ioDispatcher: CoroutineDispatcher,
) : OrderDetailsRepository {

    override fun getOrderDetails(orderId: String): Flow<DomainOrderDetailsResponse> = flow {
        // If orderId is not a valid integer, toInt throws NumberFormatException before any request
        // is sent.
        val order = remoteOrderDetailsApiSource.getOrderDetails(orderId.toInt()).toDomainOrderDetailsResponse()

        emit(order)
    }.flowOn(ioDispatcher)

    override fun getOrderInvoice(orderId: String): Flow<DomainPrivacyContent> = flow {
        // If the response has a null cnt, the code throws APIError, so collectors get a failure
        // rather than an empty or null value.
        val privacyContent =
            remoteOrderDetailsApiSource.getOrderInvoice(orderId).cnt?.toDomainPrivacyContent() ?: throw APIError()

        emit(privacyContent)
    }.flowOn(ioDispatcher)

    override fun payWithWallet(orderId: String): Flow<Unit> = flow {
        // The flow emits Unit only after this call returns normally, so a collector can treat that
        // emission as confirmation.
        remoteOrderDetailsApiSource.payWithWallet(orderId)
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun partnerOrderReceived(orderId: Long, isReceived: Boolean): Flow<Unit> = flow {
        // The boolean maps to the status enum's apiValue: true sends RECEIVED and false sends
        // NOT_RECEIVED.
        remoteOrderDetailsApiSource.partnerOrderReceived(
            orderId = orderId,
            status = if (isReceived) OrderStatus.RECEIVED.apiValue else OrderStatus.NOT_RECEIVED.apiValue,
        )
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun getFavouriteOrderDetails(orderId: Int): Flow<DomainOrderDetailsResponse> = flow {
        val order = remoteOrderDetailsApiSource.getFavouriteOrderDetails(orderId).toDomainOrderDetailsResponse()
        emit(order)
    }.flowOn(ioDispatcher)

    override fun newDeleteOrderFromFavourite(orderId: String): Flow<Unit> = flow {
        remoteOrderDetailsApiSource.deleteOrderFromFavourite(orderId)
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun newSaveOrderToFavourite(orderId: String): Flow<Unit> = flow {
        remoteOrderDetailsApiSource.saveOrderToFavourite(orderId)
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun cancelScheduledOrder(orderId: Int): Flow<Unit> = flow {
        remoteOrderDetailsApiSource.cancelScheduledOrder(orderId)
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun addDriverTip(request: DomainAddDriverTipRequest): Flow<Unit> = flow {
        // Only the tip's tipId goes into the nested TipRequestDto, next to the orderId.
        remoteOrderDetailsApiSource.addDriverTip(
            request = AddDriverTipRequestDto(
                orderId = request.orderId,
                addDriverTipRequest = TipRequestDto(
                    tipId = request.tip.tipId,
                ),
            ),
        )
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun deleteDriverTip(orderId: String): Flow<Unit> = flow {
        remoteOrderDetailsApiSource.deleteDriverTip(orderId)

        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun newIsFavouriteOrder(orderId: Int): Flow<Boolean?> = flow {
        // A null at any step of the chain from isFavouriteOrder to checkFavouriteDto gives null.
        // That null is still emitted, so collectors see "unknown" instead of an error.
        remoteOrderDetailsApiSource.isFavouriteOrder(orderId)?.data?.checkFavouriteDto
            ?.toIsFavouriteOrder()
            .let {
                emit(it)
            }
    }.flowOn(ioDispatcher)
}
