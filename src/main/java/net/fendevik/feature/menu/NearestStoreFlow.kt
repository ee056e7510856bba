/*
 * Builds a cold flow that loads nearest-store search results and maps them to domain models each
 * time it is collected. Each collection reads the stored home location first, then sends a
 * NearestStoreRequest on the repository's IO dispatcher with the search text and coordinates, and
 * finally emits one DomainNearestStore built from the response. The steps run in that order
 * because the request needs the resolved coordinates. Missing numbers become Int.MIN_VALUE,
 * missing strings become empty and missing flags become false, so many domain fields are non-null.
 * An exception from the location read or the request reaches the collector, and nothing is
 * emitted.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext
import net.fendevik.core.ui.domain.model.restaurant.DomainBranchTimingStatus
import net.fendevik.core.ui.domain.model.restaurant.DomainDeliveryOffer
import net.fendevik.core.ui.domain.model.restaurant.DomainOffer
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.domain.model.restaurant.DomainShift
import net.fendevik.core.ui.domain.model.restaurant.DomainTagData
import net.fendevik.core.ui.domain.model.restaurant.DomainTagItem
import net.fendevik.core.ui.domain.model.restaurant.TagSubType
import net.fendevik.core.ui.domain.model.restaurant.TagType
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.PartnerType

/**
 * Holds only its constructor arguments, so the request runs only when flow is collected and runs
 * again for each new collector.
 */
internal class NearestStoreFlow(
    private val repository: NearestStoreRepository,
    private val searchQuery: String
) {

    /**
     * On success, each collection emits exactly one value, after the request has finished.
     */
    val flow: Flow<DomainNearestStore> = flow {
        // Falls back to fixed coordinates when no home location is stored
        val location = repository.localUserSource.userHomeLocation.firstOrNull()
        // Each coordinate falls back separately when it is null, and a null location replaces both
        // coordinates.
        val lat = location?.latitude ?: 24.74362543820987
        val lon = location?.longitude ?: 46.703746033902846

        // Only the request runs inside withContext, so the dispatcher switch covers the network
        // call and the mapping runs back in the collector's context.
        val dependencies = repository.networkDependencies
        // emit stays outside this block because the flow builder rejects an emit from a different
        // coroutine context with an IllegalStateException.
        val dto = withContext(dependencies.ioDispatcher) {
            // searchQuery is sent as restaurantId, together with the resolved lat and lon.
            NearestStoreRequest(
                source = dependencies,
                restaurantId = searchQuery,
                lat = lat,
                lon = lon
            ).execute()
        }

        // Int.MIN_VALUE marks a missing page count, page or total, so callers must not treat it as
        // a real count. For each restaurant, offers stays null when the DTO has no offer list,
        // while cuisines, shifts and tags become empty lists. deliveryFee copies the raw nullable
        // amount, but deliveryOffer fills the gaps. For example, amount 5.0 with fixedAmount null
        // gives deliveryFee 5.0 and DomainDeliveryOffer(amount 5.0, isFixedAmount false,
        // minimumOrder 0.0, maxDistance 0.0). A missing tag type id reaches TagType.fromValue and
        // TagSubType.fromValue as Int.MIN_VALUE.
        emit(
            DomainNearestStore(
                numberOfPages = dto.numberOfPages ?: Int.MIN_VALUE,
                page = dto.page ?: Int.MIN_VALUE,
                restaurantResponseList = dto.restaurantResponseDtoList?.mapNotNull { rest ->
                    rest?.let {
                        // Null restaurant entries are dropped and a null list gives an empty list.
                        // Null shift entries are dropped. Rating parses only whole
                        // numbers: "4" gives 4, while "4.5" or "" gives null. tagData is always an
                        // empty DomainTagData and addOnCategoryLeading is always empty.
                        DomainRestaurant(
                            id = it.restaurantId ?: Int.MIN_VALUE,
                            name = it.restaurantName ?: "",
                            branchId =  it.branchId ?: Int.MIN_VALUE,
                            branchName = it.branchName ?: "",
                            cityName = it.cityName ?: "",
                            isLeap = it.isLeap ?: false,
                            menuClass = it.menuClass,
                            lat =  it.lat,
                            lon = it.lon,
                            thirdPartyBranchId = it.thirdPartyBranchId ?: "",
                            distance = it.distance,
                            logoUrl = it.logo,
                            rating = it.rating?.toIntOrNull(),
                            isPrime = it.primeRestaurant ?: false,
                            isNowWorking = it.nowWorking ?: false,
                            fendevikMoreEnabled = it.fendevikMoreEnabled ?: false,
                            scheduleEnabled = it.scheduleEnabled ?: false,
                            pickupEnabled = it.pickupEnabled ?: false,
                            deliveryEnabled = it.deliveryEnabled ?: false,
                            deliveryFee = it.deliveryOfferResponseDto?.amount,
                            deliveryType = it.deliveryType,
                            minimumOrder = it.minimumOrder,
                            topListRestaurant = it.topListRestaurant ?: false,
                            cuisines = it.cuisines?.filterNotNull() ?: emptyList(),
                            deliveryOffer = it.deliveryOfferResponseDto?.let { del ->
                                DomainDeliveryOffer(
                                    minimumOrder = del.minimumOrder ?: 0.0,
                                    maxDistance = del.maxDistance ?: 0.0,
                                    amount = del.amount ?: 0.0,
                                    isFixedAmount = del.fixedAmount ?: false
                                )
                            },
                            offers = it.bottomOfferResponseDtos?.map { btm ->
                                DomainOffer(
                                    id = btm.id ?: Int.MIN_VALUE,
                                    offerTypeCode = btm.offerTypeCode ?: "",
                                    tagLabel = btm.tagLabel ?: "",
                                    exclusive = btm.exclusive ?: false
                                )
                            },
                            vatEnabled = it.vatEnabled ?: false,
                            orderType = it.orderType,
                            currency = it.currency,
                            shifts = it.shiftResponseDtos?.mapNotNull { shift ->
                                shift?.let { s ->
                                    DomainShift(
                                        endTime = s.endTime,
                                        startTime = s.startTime,
                                        title = s.title
                                    )
                                }
                            } ?: emptyList(),
                            createdDate = it.createdDate ?: "",
                            nextAvailableTime = it.nextAvailableTime,
                            branchOpenStatus = it.branchOpenStatus,
                            branchTimingStatus = it.branchTimingStatus?.let { timing ->
                                DomainBranchTimingStatus(
                                    branchStatus = timing.branchStatus ?: Int.MIN_VALUE,
                                    currentShiftTime = timing.currentShiftTime?.let { BranchShiftTimeMapper.toDomain(it) },
                                    isClosedSoon = timing.isClosedSoon ?: false,
                                    isComingSoon = timing.isComingSoon ?: false,
                                    isNew = timing.isNew ?: false,
                                    nextShiftTime = timing.nextShiftTime?.let { BranchShiftTimeMapper.toDomain(it) }
                                )
                            },
                            tags = it.tags?.map { tag ->
                                DomainTagItem(
                                    tagData = DomainTagData(),
                                    id = tag.id ?: "",
                                    name = tag.name ?: "",
                                    tagSubType = TagSubType.fromValue(tag.tagSubTypeId ?: Int.MIN_VALUE),
                                    tagType = TagType.fromValue(tag.tagTypeId ?: Int.MIN_VALUE)
                                )
                            } ?: emptyList(),
                            events = emptyList(),
                            partnerTypeId = PartnerType.fromId(it.partnerTypeId),
                            deliveryTypeId = DeliveryType.fromId(it.deliveryTypeId)
                        )
                    }
                } ?: emptyList(),
                totalNumberOfRestaurants = dto.totalNumberOfRestaurants ?: Int.MIN_VALUE
            )
        )
    }
}
