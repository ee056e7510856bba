/*
 * Loads the stores near the user for one category and emits them as a single NearestStoresPage. It
 * reads the first saved home location, or fixed coordinates if there is none, and calls the remote
 * fetch on ioDispatcher. It then maps the response DTO field by field into domain models. Absent
 * values get defaults: Int.MIN_VALUE for numbers, empty strings, false flags and empty lists, and
 * null list entries are dropped. No errors are caught, so a failing location read or fetch ends
 * invoke without an emission and the exception reaches the caller.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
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
 * Both fields are fixed per instance, so each invoke repeats the same category query against
 * whatever location is current at call time.
 */
internal class NearestStoreLambda(
   private val dataSource: GroceryNearestStoreRepository,
    private val categoryId: String
) {
    suspend fun invoke(
        collector: FlowCollector<NearestStoresPage>
    ) {
        // firstOrNull takes one value and cancels the flow, so later location changes do not
        // trigger a refetch; an empty flow gives null and so the fallback coordinates.
        val userLocation = dataSource.repository.getUserHomeLocation().firstOrNull()
        // Fallback coordinates when no home location is saved
        val latitude = userLocation?.latitude ?: 24.74362543820987
        val longitude = userLocation?.longitude ?: 46.703746033902846
        // The remote@ label keeps the remote source reachable as this@remote inside withContext,
        // where this is the coroutine scope instead.
        val responseDto = with(dataSource.remote) remote@{
            withContext(ioDispatcher) {
                fetchNearestStore(this@remote, categoryId, latitude, longitude)
            }
        }
        // A missing page number or page count becomes Int.MIN_VALUE, never 0, and a missing store
        // list becomes an empty list.
        val domainResponse = NearestStoresPage(
            numberOfPages = responseDto.numberOfPages ?: Int.MIN_VALUE,
            page = responseDto.page ?: Int.MIN_VALUE,
            restaurantResponseList = responseDto.restaurantResponseDtoList?.mapNotNull { dto ->
                if (dto == null) return@mapNotNull null
                // rating is parsed from text: "4" gives 4, while "4.5" or "" gives null.
                // deliveryFee and deliveryOffer.amount read the same amount, but deliveryFee stays
                // null when the amount is missing while deliveryOffer.amount becomes 0.0.
                val restaurant = DomainRestaurant(
                    id = dto.restaurantId ?: Int.MIN_VALUE,
                    name = dto.restaurantName ?: "",
                    branchId = dto.branchId ?: Int.MIN_VALUE,
                    branchName = dto.branchName ?: "",
                    cityName = dto.cityName.orEmpty(),
                    isLeap = dto.isLeap ?: false,
                    menuClass = dto.menuClass,
                    lat = dto.lat,
                    lon = dto.lon,
                    thirdPartyBranchId = dto.thirdPartyBranchId ?: "",
                    distance = dto.distance,
                    logoUrl = dto.logo,
                    rating = dto.rating?.toIntOrNull(),
                    isPrime = dto.primeRestaurant ?: false,
                    isNowWorking = dto.nowWorking ?: false,
                    fendevikMoreEnabled = dto.fendevikMoreEnabled ?: false,
                    scheduleEnabled = dto.scheduleEnabled ?: false,
                    pickupEnabled = dto.pickupEnabled ?: false,
                    deliveryEnabled = dto.deliveryEnabled ?: false,
                    deliveryFee = dto.deliveryOfferResponseDto?.amount,
                    deliveryType = dto.deliveryType,
                    cuisines = dto.cuisines?.filterNotNull() ?: emptyList(),
                    minimumOrder = dto.minimumOrder,
                    topListRestaurant = dto.topListRestaurant ?: false,
                    vatEnabled = dto.vatEnabled ?: false,
                    orderType = dto.orderType,
                    currency = dto.currency,
                    shifts = dto.shiftResponseDtos?.mapNotNull {
                        // A null shift is dropped.
                        it?.let { shift ->
                            DomainShift(
                                endTime = shift.endTime,
                                startTime = shift.startTime,
                                title = shift.title
                            )
                        }
                    } ?: emptyList(),
                    createdDate = dto.createdDate ?: "",
                    nextAvailableTime = dto.nextAvailableTime,
                    branchOpenStatus = dto.branchOpenStatus,
                    offers = dto.bottomOfferResponseDtos?.map {
                        // Unlike shifts and tags, a missing offers list stays null instead of
                        // becoming an empty list.
                        DomainOffer(
                            id = it.id ?: Int.MIN_VALUE,
                            tagLabel = it.tagLabel ?: "",
                            offerTypeCode = it.offerTypeCode ?: "",
                            exclusive = it.exclusive ?: false
                        )
                    },
                    deliveryOffer = dto.deliveryOfferResponseDto?.let { dOffer ->
                        DomainDeliveryOffer(
                            minimumOrder = dOffer.minimumOrder ?: 0.0,
                            maxDistance = dOffer.maxDistance ?: 0.0,
                            amount = dOffer.amount ?: 0.0,
                            isFixedAmount = dOffer.fixedAmount ?: false
                        )
                    },
                    branchTimingStatus = dto.branchTimingStatus?.let { bts ->
                        DomainBranchTimingStatus(
                            branchStatus = bts.branchStatus ?: Int.MIN_VALUE,
                            currentShiftTime = bts.currentShiftTime?.let {
                                // The current and next shift times go through this same mapper,
                                // and each stays null when absent.
                                BranchShiftTimeMapper.toDomainBranchShiftTime(it)
                            },
                            isClosedSoon = bts.isClosedSoon ?: false,
                            isComingSoon = bts.isComingSoon ?: false,
                            isNew = bts.isNew ?: false,
                            nextShiftTime = bts.nextShiftTime?.let {
                                BranchShiftTimeMapper.toDomainBranchShiftTime(it)
                            }
                        )
                    },
                    partnerTypeId = PartnerType.fromId(dto.partnerTypeId),
                    deliveryTypeId = DeliveryType.fromId(dto.deliveryTypeId),
                    tags = dto.tags?.map {
                        // tagData is always a fresh empty DomainTagData; a missing sub-type or
                        // type id reaches fromValue as Int.MIN_VALUE.
                        DomainTagItem(
                            tagData = DomainTagData(),
                            id = it.id ?: "",
                            name = it.name ?: "",
                            tagSubType = TagSubType.fromValue(value = it.tagSubTypeId ?: Int.MIN_VALUE),
                            tagType = TagType.fromValue(value = it.tagTypeId ?: Int.MIN_VALUE)
                        )
                    } ?: emptyList(),
                    events = emptyList(),
                )


                // Never null here, so mapNotNull removes only the null DTO entries.
                restaurant
            } ?: emptyList(),
            totalNumberOfRestaurants = responseDto.totalNumberOfRestaurants ?: Int.MIN_VALUE
        )
        // This runs after all mapping is done, so the collector never sees a partly built page.
        collector.emit(domainResponse)
    }
}
