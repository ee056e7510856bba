package net.fendevik.feature.search

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import net.fendevik.core.ui.domain.model.menuitem.DomainMenuItem
import net.fendevik.core.ui.domain.model.restaurant.BranchStatus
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
import net.fendevik.feature.search.data.remote.dto.BranchShiftTimeDto
import net.fendevik.feature.search.data.remote.dto.BusinessMetadataResponseDto
import net.fendevik.feature.search.data.remote.dto.ExternalSectionItemDataDto
import net.fendevik.feature.search.data.remote.dto.RestaurantResponseDto

/**
 * Null lists become empty lists, except offers, which stays null when absent. Fields such as lat,
 * lon, distance, menuClass and currency pass through unchanged, so their nullability carries into
 * the domain object.
 */
fun RestaurantResponseDto.toDomainRestaurant(): DomainRestaurant {
    // rating arrives as text and is parsed with toIntOrNull, so "4" gives 4 while "4.5" or "" give
    // null. deliveryFee reads the raw nullable amount, so it is null when the delivery offer or
    // its amount is missing, unlike DomainDeliveryOffer.amount below, which falls back to 0.0.
    return DomainRestaurant(
        id = restaurantId ?: Int.MIN_VALUE,
        name = restaurantName ?: "",
        branchId = branchId ?: Int.MIN_VALUE,
        branchName = branchName ?: "",
        cityName = cityName ?: "",
        isLeap = isLeap ?: false,
        menuClass = menuClass,
        lat = lat,
        lon = lon,
        thirdPartyBranchId = thirdPartyBranchId ?: "",
        distance = distance,
        logoUrl = logo,
        rating = rating?.toIntOrNull(),
        isPrime = primeRestaurant ?: false,
        isNowWorking = nowWorking ?: false,
        fendevikMoreEnabled = fendevikMoreEnabled ?: false,
        scheduleEnabled = scheduleEnabled ?: false,
        pickupEnabled = pickupEnabled ?: false,
        deliveryEnabled = deliveryEnabled ?: false,
        deliveryFee = deliveryOfferResponseDto?.amount,
        deliveryType = deliveryType,
        cuisines = cuisines?.filterNotNull() ?: emptyList(),
        minimumOrder = minimumOrder,
        topListRestaurant = topListRestaurant ?: false,
        vatEnabled = vatEnabled ?: false,
        orderType = orderType,
        currency = currency,
        shifts = shiftResponseDtos?.mapNotNull { shift ->
            shift?.let {
                // mapNotNull combined with let drops null shift entries instead of mapping them,
                // and start, end and title are copied as they are.
                DomainShift(
                    endTime = it.endTime,
                    startTime = it.startTime,
                    title = it.title
                )
            }
        } ?: emptyList(),
        branchTimingStatus = branchTimingStatus?.let {
            DomainBranchTimingStatus(
                branchStatus = it.branchStatus ?: Int.MIN_VALUE,
                currentShiftTime = it.currentShiftTime?.toDomainBranchShiftTime(),
                isClosedSoon = it.isClosedSoon ?: false,
                isComingSoon = it.isComingSoon ?: false,
                isNew = it.isNew ?: false,
                nextShiftTime = it.nextShiftTime?.toDomainBranchShiftTime()
            )
        },
        createdDate = createdDate ?: "",
        branchOpenStatus = branchOpenStatus,
        offers = bottomOfferResponseDtos?.map {
            // Unlike the lists around it, offers uses plain map with no fallback, so an absent
            // list leaves offers null and its entries are read as non-null.
            DomainOffer(
                id = it.id ?: Int.MIN_VALUE,
                tagLabel = it.tagLabel ?: "",
                offerTypeCode = it.offerTypeCode ?: "",
                exclusive = it.exclusive ?: false
            )
        },
        deliveryOffer = deliveryOfferResponseDto?.let {
            DomainDeliveryOffer(
                minimumOrder = it.minimumOrder ?: 0.0,
                maxDistance = it.maxDistance ?: 0.0,
                amount = it.amount ?: 0.0,
                isFixedAmount = it.fixedAmount ?: false
            )
        },
        menuItems = menuItems?.map {
            // The DTO's price becomes discountPrice while originalPrice keeps the pre-discount
            // value, and both default to 0.0.
            DomainMenuItem(
                id = it.menuItemId ?: "",
                name = it.menuItemName ?: "",
                variantId = it.menuItemVariantId ?: Int.MIN_VALUE,
                logo = it.menuLogo ?: "",
                discountPrice = it.price ?: 0.0,
                originalPrice = it.originalPrice ?: 0.0,
                isHaveValidDiscount = it.isHaveValidDiscount ?: false,
                sizeDesc = it.sizeDesc ?: "",
                description = it.description ?: ""
            )
        } ?: emptyList(),
        nextAvailableTime = nextAvailableTime,
        partnerTypeId = PartnerType.Companion.fromId(partnerTypeId),
        deliveryTypeId = DeliveryType.Companion.fromId(deliveryTypeId),
        tags = tags?.map {
            // Every tag gets a fresh default DomainTagData. Missing type ids reach fromValue as
            // Int.MIN_VALUE.
            DomainTagItem(
                tagData = DomainTagData(),
                id = it.id ?: "",
                name = it.name ?: "",
                tagSubType = TagSubType.fromValue(it.tagSubTypeId ?: Int.MIN_VALUE),
                tagType = TagType.fromValue(it.tagTypeId ?: Int.MIN_VALUE)
            )
        } ?: emptyList(),
        events = events?.map {
            // An event without metadata gets metadata mapped from a default-constructed DTO, so
            // businessMetadata on a DomainEvent is never null.
            DomainEvent(
                businessMetadata = it.businessMetadata?.toDomainBusinessMetadata()
                    ?: BusinessMetadataResponseDto().toDomainBusinessMetadata(),
                eventName = it.eventName ?: ""
            )
        } ?: emptyList()
    )
}

/**
 * Missing days become Int.MIN_VALUE and missing times become empty strings, and the time strings
 * are copied without parsing.
 */
fun BranchShiftTimeDto.toDomainBranchShiftTime(): DomainBranchShiftTime {
    return DomainBranchShiftTime(
        dayOfWeekEndAt = dayOfWeekEndAt ?: Int.MIN_VALUE,
        dayOfWeekStartAt = dayOfWeekStartAt ?: Int.MIN_VALUE,
        endTime = endTime ?: "",
        startTime = startTime ?: ""
    )
}

/**
 * Returns null without decoding when code matches no GeneralType value. When it does match, a body
 * that does not fit the chosen serializer makes decodeFromJsonElement throw, and that exception is
 * not caught here.
 */
fun JsonElement.parseSectionResponse(
    code: Int
): AbstractPlaceholder? {

    // ignoreUnknownKeys lets the payload carry fields the DTOs lack, and isLenient accepts relaxed
    // JSON such as unquoted string values. This configuration is built anew on every call.
    val json = Json {
        ignoreUnknownKeys = true
        isLenient = true
    }

    val general = GeneralType.entries.find { it.value == code }

    return when (general) {

        GeneralType.INTERNAL -> Internal(
            data = json
                .decodeFromJsonElement(
                    RestaurantResponseDto.serializer(),
                    this
                ).toDomainRestaurant()
        )

        GeneralType.EXTERNAL -> External(
            data = json
                .decodeFromJsonElement(
                    ExternalSectionItemDataDto.serializer(),
                    this
                ).toDomain()
        )

        else -> null
    }
}

/**
 * Maps one external section item, dropping null products and null categories. A missing or
 * unmatched branchStatus falls back to BranchStatus.OPEN whenever fromValue returns null; for
 * example, a null status is passed in as Int.MIN_VALUE first.
 */
private fun ExternalSectionItemDataDto.toDomain() =
    DomainExternalItem(
        branchId = branchId ?: Int.MIN_VALUE,
        distance = distance ?: 0.0,
        products = products?.mapNotNull { product ->
            product?.let {
                // discountPercentage stays text and defaults to an empty string, while both prices
                // default to 0.0.
                DomainExternalProduct(
                    currency = it.currency ?: "",
                    discountPercentage = it.discountPercentage ?: "",
                    hasDiscount = it.hasDiscount ?: false,
                    priceAfter = it.priceAfter ?: 0.0,
                    priceBefore = it.priceBefore ?: 0.0,
                    productDeepLink = it.productDeepLink ?: "",
                    productDescription = it.productDescription ?: "",
                    productId = it.productId ?: "",
                    productImageUrl = it.productImageUrl ?: "",
                    productName = it.productName ?: ""
                )
            }
        } ?: emptyList(),
        storeDeepLink = storeDeepLink ?: "",
        storeId = storeId ?: Int.MIN_VALUE,
        storeLogoUrl = storeLogoUrl ?: "",
        storeName = storeName ?: "",
        isPrime = isPrime ?: false,
        categories = categories?.filterNotNull() ?: emptyList(),
        branchStatus = BranchStatus.fromValue(
            branchStatus ?: Int.MIN_VALUE
        ) ?: BranchStatus.OPEN
    )

/**
 * Each of the six identifiers defaults to an empty string, including rank, which is kept as text
 * rather than a number.
 */
fun BusinessMetadataResponseDto.toDomainBusinessMetadata(): DomainBusinessMetadata {
    return DomainBusinessMetadata(
        adId = adId ?: "",
        campaignId = campaignId ?: "",
        partnerId = partnerId ?: "",
        rank = rank ?: "",
        screenName = screenName ?: "",
        slotId = slotId ?: ""
    )
}
