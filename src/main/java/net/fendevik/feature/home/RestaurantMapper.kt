package net.fendevik.feature.home

import kotlin.collections.emptyList
import kotlin.text.toIntOrNull
import net.fendevik.core.ui.domain.model.menuitem.DomainMenuItem
import net.fendevik.core.ui.domain.model.restaurant.DomainBranchShiftTime
import net.fendevik.core.ui.domain.model.restaurant.DomainBranchTimingStatus
import net.fendevik.core.ui.domain.model.restaurant.DomainBusinessMetadata
import net.fendevik.core.ui.domain.model.restaurant.DomainDeliveryOffer
import net.fendevik.core.ui.domain.model.restaurant.DomainEvent
import net.fendevik.core.ui.domain.model.restaurant.DomainOffer
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.domain.model.restaurant.DomainShift
import net.fendevik.core.ui.domain.model.restaurant.DomainTagData
import net.fendevik.core.ui.domain.model.restaurant.DomainTagItem
import net.fendevik.core.ui.domain.model.restaurant.TagSubType
import net.fendevik.core.ui.domain.model.restaurant.TagType
import net.fendevik.core.ui.presentation.data.DeliveryType
import net.fendevik.core.ui.presentation.data.PartnerType
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.BranchShiftTimeDto
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.BusinessMetadataResponseDto
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.RestaurantResponseDto
import net.fendevik.feature.home.data.remote.dto.itemCollection.ItemCollectionDetails

/**
 * Most fields fall back to a default, but menuClass, lat, lon, distance, logo, minimumOrder,
 * currency and several others pass through as nullable. The rating string is parsed with
 * toIntOrNull, so "4" gives 4, while "4.5" or a blank value gives null.
 */
fun RestaurantResponseDto.toDomainRestaurant(): DomainRestaurant {
    // deliveryFee takes the raw offer amount and stays null when that amount is missing, whereas
    // deliveryOffer.amount falls back to 0.0. Unlike the other lists, offers stays null when the
    // DTO has none. Each tag gets a new DomainTagData(), and missing tag type ids reach
    // TagType.fromValue and TagSubType.fromValue as Int.MIN_VALUE. An event without metadata gets
    // metadata mapped from a newly constructed BusinessMetadataResponseDto.
    return DomainRestaurant(
        id = this.restaurantId ?: Int.MIN_VALUE,
        name = this.restaurantName ?: "",
        branchId = this.branchId ?: Int.MIN_VALUE,
        branchName = this.branchName ?: "",
        cityName = this.cityName ?: "",
        isLeap = this.isLeap ?: false,
        menuClass = this.menuClass,
        lat = this.lat,
        lon = this.lon,
        thirdPartyBranchId = this.thirdPartyBranchId ?: "",
        distance = this.distance,
        logoUrl = this.logo,
        rating = this.rating?.toIntOrNull(),
        isPrime = this.primeRestaurant ?: false,
        isNowWorking = this.nowWorking ?: false,
        fendevikMoreEnabled = this.fendevikMoreEnabled ?: false,
        scheduleEnabled = this.scheduleEnabled ?: false,
        pickupEnabled = this.pickupEnabled ?: false,
        deliveryEnabled = this.deliveryEnabled ?: false,
        deliveryFee = this.deliveryOfferResponseDto?.amount,
        deliveryType = this.deliveryType,
        cuisines = this.cuisines?.filterNotNull() ?: emptyList(),
        minimumOrder = this.minimumOrder,
        topListRestaurant = this.topListRestaurant ?: false,
        vatEnabled = this.vatEnabled ?: false,
        orderType = this.orderType,
        currency = this.currency,
        shifts = this.shiftResponseDtos?.mapNotNull { dto ->
            dto?.let {
                // mapNotNull drops null shift entries, and the shift times and title are copied
                // without defaults.
                DomainShift(
                    endTime = it.endTime,
                    startTime = it.startTime,
                    title = it.title
                )
            }
        } ?: emptyList(),
        branchTimingStatus = this.branchTimingStatus?.let { bts ->
            DomainBranchTimingStatus(
                branchStatus = bts.branchStatus ?: Int.MIN_VALUE,
                currentShiftTime = bts.currentShiftTime?.toDomainBranchShiftTime(),
                isClosedSoon = bts.isClosedSoon ?: false,
                isComingSoon = bts.isComingSoon ?: false,
                isNew = bts.isNew ?: false,
                nextShiftTime = bts.nextShiftTime?.toDomainBranchShiftTime()
            )
        },
        createdDate = this.createdDate ?: "",
        nextAvailableTime = this.nextAvailableTime,
        branchOpenStatus = this.branchOpenStatus,
        offers = this.bottomOfferResponseDtos?.map { dto ->
            DomainOffer(
                id = dto.id ?: Int.MIN_VALUE,
                tagLabel = dto.tagLabel ?: "",
                offerTypeCode = dto.offerTypeCode ?: "",
                exclusive = dto.exclusive ?: false
            )
        },
        deliveryOffer = this.deliveryOfferResponseDto?.let {
            // This object is built whenever the DTO has a delivery offer, so its 0.0 and false
            // defaults look the same as real zero values. The result is null only when the offer
            // itself is absent.
            DomainDeliveryOffer(
                minimumOrder = it.minimumOrder ?: 0.0,
                maxDistance = it.maxDistance ?: 0.0,
                amount = it.amount ?: 0.0,
                isFixedAmount = it.fixedAmount ?: false
            )
        },
        partnerTypeId = PartnerType.fromId(this.partnerTypeId),
        deliveryTypeId = DeliveryType.fromId(this.deliveryTypeId),
        tags = this.tags?.map { dto ->
            DomainTagItem(
                tagData = DomainTagData(),
                id = dto.id ?: "",
                name = dto.name ?: "",
                tagSubType = TagSubType.fromValue(dto.tagSubTypeId ?: Int.MIN_VALUE),
                tagType = TagType.fromValue(dto.tagTypeId ?: Int.MIN_VALUE)
            )
        } ?: emptyList(),
        events = this.events?.map { dto ->
            DomainEvent(
                businessMetadata = dto.businessMetadata?.toDomainBusinessMetadata()
                    ?: BusinessMetadataResponseDto().toDomainBusinessMetadata(),
                eventName = dto.eventName ?: ""
            )
        } ?: emptyList(),
        menuItems = this.menuItems?.map { dto ->
            dto?.let {
                // A null menu entry maps to null here and is removed by the filterNotNull that
                // follows. Fields are renamed: price becomes discountPrice with 0.0 when missing,
                // and image becomes logo.
                DomainMenuItem(
                    id = it.itemId ?: "",
                    name = it.itemName ?: "",
                    variantId = it.menuItemVariantId ?: Int.MIN_VALUE,
                    logo = it.image ?: "",
                    discountPrice = it.price ?: 0.0,
                    isHaveValidDiscount = it.isHaveValidDiscount ?: false,
                    originalPrice = it.originalPrice ?: 0.0,
                    sizeDesc = it.sizeDesc ?: "",
                    description = it.description ?: ""
                )
            }
        }?.filterNotNull() ?: emptyList()
    )
}

/**
 * Serves both the current and the next shift of a branch: missing days become Int.MIN_VALUE and
 * missing times become empty strings.
 */
fun BranchShiftTimeDto.toDomainBranchShiftTime(): DomainBranchShiftTime {
    return DomainBranchShiftTime(
        dayOfWeekEndAt = this.dayOfWeekEndAt ?: Int.MIN_VALUE,
        dayOfWeekStartAt = this.dayOfWeekStartAt ?: Int.MIN_VALUE,
        endTime = this.endTime ?: "",
        startTime = this.startTime ?: ""
    )
}

fun ItemCollectionDetails.toDomainItemCollection(): CollectionDetails {
    return CollectionDetails(
        backgroundColor = this.backgroundColor ?: "",
        headerImage = this.headerImage ?: "",
        headerTitle = this.headerTitle ?: "",
        items = this.items?.map { it.toDomainRestaurant() } ?: emptyList()
    )
}

/**
 * All six fields default to an empty string, so an absent value and an empty value map to the same
 * result.
 */
fun BusinessMetadataResponseDto.toDomainBusinessMetadata(): DomainBusinessMetadata {
    return DomainBusinessMetadata(
        adId = this.adId ?: "",
        campaignId = this.campaignId ?: "",
        partnerId = this.partnerId ?: "",
        rank = this.rank ?: "",
        screenName = this.screenName ?: "",
        slotId = this.slotId ?: ""
    )
}
