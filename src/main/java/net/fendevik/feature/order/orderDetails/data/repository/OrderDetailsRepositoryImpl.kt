/*
 * Wraps calls for an order's details, favourites, payment, tips and invoice in cold Flows; each
 * collection runs its work again, and nothing is cached here. Most methods run the remote call
 * inside a flow builder and move it onto ioDispatcher with flowOn. Five hand the work to emit
 * helpers and pass them this repository, whose remote, cart and config sources are internal rather
 * than private. getFavouriteOrderDetails combines the stored home location with a remote
 * restaurant response and maps it to a DomainRestaurant, or to null when required fields are
 * missing.
 */
package net.fendevik.feature.order.orderDetails.data.repository

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.feature.order.orderDetails.domain.model.DomainOrderDetails
import net.fendevik.feature.order.orderDetails.domain.model.DomainStatusResponse
import net.fendevik.feature.order.orderDetails.domain.repository.OrderDetailsRepository
import net.fendevik.core.cache.data.local.source.cart.LocalCartSource
import net.fendevik.core.cache.data.local.source.config.LocalConfigSource
import net.fendevik.core.common.data.BaseLatLng
import net.fendevik.core.location.domain.service.LocationService
import net.fendevik.core.ui.domain.model.menuitem.DomainMenuItem
import net.fendevik.core.ui.domain.model.restaurant.DomainDeliveryOffer
import net.fendevik.core.ui.domain.model.restaurant.DomainFavouriteOrder
import net.fendevik.core.ui.domain.model.restaurant.DomainOffer
import net.fendevik.core.ui.domain.model.restaurant.DomainOrderDetail
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.domain.model.restaurant.DomainShift
import net.fendevik.core.ui.domain.model.restaurant.DomainTagData
import net.fendevik.core.ui.domain.model.restaurant.DomainTagItem
import net.fendevik.core.ui.domain.model.restaurant.TagSubType
import net.fendevik.core.ui.domain.model.restaurant.TagType
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.feature.order.orderDetails.data.remote.source.RemoteOrderDetailsApiSource
import net.fendevik.feature.order.orderDetails.data.remote.dto.tip.AddDriverTipRequestDto
import net.fendevik.feature.order.orderDetails.data.remote.dto.tip.TipRequestDto
import net.fendevik.feature.order.orderDetails.domain.model.tip.DomainAddDriverTipRequest

/**
 * Takes every source and the dispatcher through the constructor. ioDispatcher only affects the
 * flows that call flowOn, and it affects only the work upstream of that call, not the collector.
 */
class OrderDetailsRepositoryImpl(
    internal val remoteSource: RemoteOrderDetailsApiSource,
    private val locationService: LocationService,
    internal val cartSource: LocalCartSource,
    internal val configSource: LocalConfigSource,
    private val ioDispatcher: CoroutineDispatcher,
) : OrderDetailsRepository {

    /**
     * Inside the flow builder, a bare this is the FlowCollector, so the labelled
     * this@OrderDetailsRepositoryImpl is needed to hand the repository itself to the helper.
     */
    override fun getOrderDetails(orderId: String): Flow<DomainOrderDetails> = flow {
        emitOrderDetails(this@OrderDetailsRepositoryImpl, orderId)
    }.flowOn(ioDispatcher)

    /**
     * The order id is an Int here but a String in the save, pay and detail calls, so callers must
     * convert it to match each method.
     */
    override fun newIsFavouriteOrder(orderId: Int): Flow<Boolean> = flow {
        emitIsFavouriteOrder(this@OrderDetailsRepositoryImpl, orderId)
    }.flowOn(ioDispatcher)

    override fun newSaveOrderToFavourite(orderId: String): Flow<Boolean> = flow {
        emitSaveOrderToFavourite(this@OrderDetailsRepositoryImpl, orderId)
    }.flowOn(ioDispatcher)

    override fun payWithWallet(orderId: String): Flow<DomainStatusResponse> = flow {
        emitPayWithWallet(this@OrderDetailsRepositoryImpl, orderId)
    }.flowOn(ioDispatcher)

    /**
     * Unlike the other order calls, this one takes the id as a Long, along with the received flag,
     * and passes both straight to the helper.
     */
    override fun partnerOrderReceived(orderId: Long, isReceived: Boolean): Flow<Unit> = flow {
        emitPartnerOrderReceived(this@OrderDetailsRepositoryImpl, orderId, isReceived)
    }.flowOn(ioDispatcher)

    /**
     * Unit is emitted only after the remote call returns. If the call throws, the flow fails with
     * that exception and emits nothing.
     */
    override fun cancelScheduledOrder(orderId: Int): Flow<Unit> = flow {
        remoteSource.cancelScheduledOrder(orderId)
        emit(Unit)
    }.flowOn(ioDispatcher)

    override fun deleteDriverTip(orderId: String): Flow<Unit> = flow {
        // The emit below comes after the delete call, so collectors see Unit only when the tip was
        // removed without an exception.
        remoteSource.deleteDriverTip(orderId)

        emit(Unit)
    }.flowOn(ioDispatcher)

    /**
     * It has no override modifier, so it belongs to no member of OrderDetailsRepository. Callers
     * must hold the concrete OrderDetailsRepositoryImpl type to use it. Only orderId and tip.tipId
     * are copied into the request DTO.
     */
    fun addDriverTip(request: DomainAddDriverTipRequest): Flow<Unit> = flow {
        remoteSource.addDriverTip(
            AddDriverTipRequestDto(
                orderId = request.orderId,
                tip = TipRequestDto(
                    tipId = request.tip.tipId,
                ),
            ),
        )
        emit(Unit)
    }.flowOn(ioDispatcher)


    /**
     * The orderId argument is sent to the remote source as restaurantId. There is no flowOn here,
     * so the location lookup and the remote call run on the collector's dispatcher.
     */
    override fun getFavouriteOrderDetails(
        orderId: Int
    ): Flow<DomainRestaurant?> = flow {
        // Falls back to (0, 0) when no home location is stored
        val defaultLatLng = BaseLatLng(0.0, 0.0)
        // A null home location leaves both coordinates to defaultLatLng, so the request then uses
        // longitude 0.0 and latitude 0.0.
        val userLocation = locationService.getHomeLocation()
        val remoteModel = remoteSource.getFavouriteOrderDetails(
            restaurantId = orderId,
            longitude = userLocation?.longitude ?: defaultLatLng.longitude,
            latitude = userLocation?.latitude ?: defaultLatLng.latitude
        )
        // Yields null when any of these fields is null. An empty cuisines list also yields null,
        // since isNullOrEmpty catches it. Other nullable fields get defaults further down instead
        // of rejecting the whole model.
        val domainModel = if (remoteModel.restaurantId == null
            || remoteModel.branchId == null
            || remoteModel.branchName == null
            || remoteModel.cuisines.isNullOrEmpty()
            || remoteModel.lat == null
            || remoteModel.lon == null
            || remoteModel.logo == null
        ) null else {
            // Favourite orders are dropped when they lack details, orderId or totalAmount. Their
            // items are dropped when they lack imageUrl or itemId. A non-empty details list whose
            // items all get dropped still yields an order with no items. An order with 5 kept
            // items shows 3, with remainingItemsCount 2. Offers without an id are dropped, but a
            // null offers list stays null rather than empty. A missing thirdPartyBranchId becomes
            // "-1". Missing partner and delivery type ids fall back to Restaurant and Fendevik.
            DomainRestaurant(
                id = remoteModel.restaurantId,
                name = remoteModel.restaurantName ?: "",
                branchId = remoteModel.branchId,
                branchName = remoteModel.branchName,
                cityName = remoteModel.cityName ?: "",
                isLeap = remoteModel.cuisines?.any {
                    // Each cuisine is trimmed and compared case-sensitively. For example, " Leap "
                    // sets isLeap to true, but "leap" or "Leap Fusion" do not. An empty list
                    // cannot reach this point, because the check above returns null for it.
                    it.trim() == "Leap"
                } ?: false,
                menuClass = remoteModel.menuClass,
                lat = remoteModel.lat,
                lon = remoteModel.lon,
                thirdPartyBranchId = remoteModel.thirdPartyBranchId ?: "-1",
                distance = remoteModel.distance,
                logoUrl = remoteModel.logo,
                rating = remoteModel.rating,
                isPrime = remoteModel.primeRestaurant == true,
                isNowWorking = remoteModel.nowWorking,
                fendevikMoreEnabled = remoteModel.fendevikMoreEnabled,
                scheduleEnabled = remoteModel.scheduleEnabled,
                pickupEnabled = remoteModel.pickupEnabled,
                deliveryEnabled = remoteModel.deliveryEnabled == true,
                deliveryFee = remoteModel.deliveryFee,
                deliveryType = remoteModel.deliveryType,
                cuisines = remoteModel.cuisines ?: emptyList(),
                minimumOrder = remoteModel.minimumOrder,
                topListRestaurant = remoteModel.topListRestaurant == true,
                vatEnabled = remoteModel.vatEnabled == true,
                orderType = remoteModel.orderType,
                currency = remoteModel.currency,
                shifts = remoteModel.shifts?.map {
                    // Missing shift times and titles become empty strings, and a null shifts list
                    // becomes an empty list. Every shift the server sends is kept.
                    DomainShift(
                        endTime = it.endTime ?: "",
                        startTime = it.startTime ?: "",
                        title = it.title ?: ""
                    )
                } ?: emptyList(),
                menuItems = remoteModel.menuItems?.map { it ->
                    DomainMenuItem(
                        id = it.menuItemId ?: "",
                        logo = it.menuLogo ?: "",
                        name = it.menuItemName ?: "",
                        variantId = it.menuItemVariantId ?: 0,
                        discountPrice = it.discountPrice ?: 0.0,
                        originalPrice = it.originalPrice ?: 0.0,
                        isHaveValidDiscount = it.isHaveValidDiscount == true,
                        description = it.description ?: "",
                        sizeDesc = it.sizeDesc ?: ""
                    )
                } ?: listOf(),
                createdDate = remoteModel.createdDate ?: "",
                nextAvailableTime = remoteModel.nextAvailableTime,
                branchOpenStatus = remoteModel.branchOpenStatus,
                offers = remoteModel.offers?.mapNotNull { it ->
                    it.id?.let { id ->
                        DomainOffer(
                            id = id,
                            tagLabel = it.tagLabel ?: "",
                            offerTypeCode = it.offerTypeCode ?: "",
                            exclusive = it.exclusive == true
                        )
                    }
                },
                deliveryOffer = remoteModel.deliveryOffer?.let {
                    // minimumOrder, maxDistance and amount default to 0.0, but fixedAmount passes
                    // through unchanged. A missing deliveryOffer stays null rather than becoming a
                    // default offer.
                    DomainDeliveryOffer(
                        minimumOrder = it.minimumOrder ?: 0.0,
                        maxDistance = it.maxDistance ?: 0.0,
                        amount = it.amount ?: 0.0,
                        isFixedAmount = it.fixedAmount
                    )
                },
                partnerTypeId = PartnerType.fromId(
                    remoteModel.partnerTypeId ?: PartnerType.Restaurant.id
                ),
                deliveryTypeId = DeliveryType.fromId(
                    remoteModel.deliveryTypeId ?: DeliveryType.Fendevik.id
                ),
                favoriteOrders = remoteModel.favoriteOrders?.mapNotNull { orderDto ->
                    orderDto.details?.takeIf { it.isNotEmpty() }?.let { details ->
                        orderDto.orderId?.let { orderId ->
                            orderDto.totalAmount?.let { totalAmount ->
                                val orderItems = details.mapNotNull { detailDto ->
                                    detailDto.imageUrl?.let { imageUrl ->
                                        detailDto.itemId?.let { itemId ->
                                            DomainOrderDetail(
                                                imageUrl = imageUrl,
                                                itemId = itemId
                                            )
                                        }
                                    }
                                }
                                // At most three items are shown; the rest are counted
                                DomainFavouriteOrder(
                                    details = if (orderItems.size > 3)
                                        orderItems.subList(
                                            0,
                                            3
                                        ) else orderItems.take(3),
                                    orderId = orderId,
                                    totalAmount = totalAmount,
                                    detailsCount = if (orderItems.size > 3) (orderItems.size - 3) else 0
                                )
                            }
                        }
                    }
                } ?: listOf(),
                tags = remoteModel.tags?.map {
                    // Every tag gets a fresh DomainTagData(), whatever the server sent. A missing
                    // type or subtype id is passed to fromValue as Int.MIN_VALUE, so the enum
                    // lookup always receives a non-null Int.
                    DomainTagItem(
                        tagData = DomainTagData(),
                        id = it.id ?: "",
                        name = it.name ?: "",
                        tagSubType = TagSubType.fromValue(
                            it.tagSubTypeId ?: Int.MIN_VALUE
                        ),
                        tagType = TagType.fromValue(
                            it.tagTypeId ?: Int.MIN_VALUE
                        )
                    )
                } ?: listOf(),
                events = emptyList()
            )
        }
        // Emits exactly one value, which may be null, and then completes. Exceptions from the
        // location service or the remote source propagate to the collector instead of turning into
        // a null.
        emit(domainModel)
    }

    override fun getOrderInvoice(orderId: String): Flow<ByteArray> = flow {
        // The bytes are emitted as the remote source returns them, with no length or content
        // check. Without a flowOn, the download runs on the collector's dispatcher.
        emit(remoteSource.getOrderInvoice(orderId))
    }

    override fun newDeleteOrderFromFavourite(orderId: String): Flow<Boolean> = flow {
        // The flow always emits true once this call returns and never emits false. A failed delete
        // shows up only as an exception from the flow.
        remoteSource.newDeleteOrderFromFavourite(orderId)
        emit(true)
    }

}
