/*
 * Extension functions turn domain restaurant, menu, tag, event and favourite-order models into
 * their Ui counterparts, with toUiRestaurant calling the smaller mappers for each nested list or
 * object. Nullable domain values become fixed defaults (0, 0.0, "", empty list), so the Ui models
 * get non-null values for those fields. Price formatting is passed in as a function rather than
 * done here, and toUiRestaurant binds each restaurant's currency into it before mapping menu
 * items.
 */
package net.fendevik.core.ui.presentation.mapper

import net.fendevik.core.ui.domain.model.menuitem.DomainMenuItem
import net.fendevik.core.ui.domain.model.restaurant.DomainBranchShiftTime
import net.fendevik.core.ui.domain.model.restaurant.DomainBusinessMetadata
import net.fendevik.core.ui.domain.model.restaurant.DomainEvent
import net.fendevik.core.ui.domain.model.restaurant.DomainFavouriteOrder
import net.fendevik.core.ui.domain.model.restaurant.DomainOrderDetail
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.domain.model.restaurant.DomainTagItem
import net.fendevik.core.ui.domain.model.restaurant.branchStatusName
import net.fendevik.core.ui.domain.model.restaurant.checkIfNewRestaurant
import net.fendevik.core.ui.domain.model.restaurant.getNextAvailableTimeFromShifts
import net.fendevik.core.ui.domain.model.restaurant.isBusy
import net.fendevik.core.ui.domain.model.restaurant.isCharityRestaurant
import net.fendevik.core.ui.domain.model.restaurant.isClosingSoon
import net.fendevik.core.ui.domain.model.restaurant.isComingSoon
import net.fendevik.core.ui.domain.model.restaurant.isOpen
import net.fendevik.core.ui.domain.model.restaurant.isOpenBasedOnShifts
import net.fendevik.core.ui.presentation.data.UiBranchShiftTime
import net.fendevik.core.ui.presentation.data.UiBusinessMetadata
import net.fendevik.core.ui.presentation.data.UiDeliveryOffer
import net.fendevik.core.ui.presentation.data.UiEvent
import net.fendevik.core.ui.presentation.data.UiFavouriteOrder
import net.fendevik.core.ui.presentation.data.UiMenuItem
import net.fendevik.core.ui.presentation.data.UiOffer
import net.fendevik.core.ui.presentation.data.UiOrderDetail
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.ui.presentation.data.UiShift
import net.fendevik.core.ui.presentation.data.UiTagData
import net.fendevik.core.ui.presentation.data.UiTagItem

fun DomainBusinessMetadata.toUiBusinessMetadata(): UiBusinessMetadata {
    return UiBusinessMetadata(
        adId = adId,
        campaignId = campaignId,
        partnerId = partnerId,
        rank = rank,
        screenName = screenName,
        slotId = slotId
    )
}

/**
 * The nested business metadata is converted with toUiBusinessMetadata, so each event carries its
 * own Ui metadata copy.
 */
fun DomainEvent.toUiEvent(): UiEvent {
    return UiEvent(
        businessMetadata=this.businessMetadata.toUiBusinessMetadata(),
        eventName=this.eventName
    )
}

fun DomainOrderDetail.toUiOrderDetail(): UiOrderDetail {
    return UiOrderDetail(
        imageUrl = imageUrl,
        itemId = itemId
    )
}

/**
 * A null details list becomes an empty list, and null orderId, totalAmount or detailsCount become
 * 0, 0.0 and 0, so an order with no data still maps to a usable UiFavouriteOrder.
 */
fun DomainFavouriteOrder.toUiFavOrder(): UiFavouriteOrder {
    val uiDetails =  details?.mapNotNull { it.toUiOrderDetail() } ?: listOf()

    return UiFavouriteOrder(
        details = uiDetails,
        orderId = orderId ?: 0,
        totalAmount = totalAmount ?: 0.0,
        detailsCount = detailsCount ?: 0
    )
}

/**
 * Adapts the two-argument formatter to the one-argument form that toUiMenuItem expects by
 * supplying baseItem's currency, with "" when it is null; for example, 12.5 becomes
 * formatPrice(12.5, currency).
 */
fun formatRestaurantPrice(formatPrice: (Double, String) -> String, baseItem: DomainRestaurant, double: Double): String {
    return formatPrice(double, baseItem.currency ?: "")
}

fun DomainMenuItem.toUiMenuItem(
    formatPrice: (Double) -> String
): UiMenuItem {
    // Both prices are formatted whatever isHaveValidDiscount says, and the flag is passed along
    // beside them.
    val formatDiscount = formatPrice(discountPrice)
    val formatOriginal = formatPrice(originalPrice)
    return UiMenuItem(
        id = id,
        name = name,
        logo = logo,
        formattedPrice = formatDiscount,
        formattedOriginalPrice = formatOriginal,
        isHaveValidDiscount = isHaveValidDiscount,
        description = description
    )
}

/**
 * tagData is built with UiTagData's no-argument constructor instead of being copied from the
 * domain tag.
 */
fun DomainTagItem.toUiTagItem(): UiTagItem {
    return UiTagItem(
        id = id,
        name = name,
        tagSubType = tagSubType,
        tagType = tagType,
        tagData = UiTagData()
    )
}

/**
 * Arguments are positional, so their order must match UiRestaurant's constructor exactly, and
 * swapping two of the same type would compile without error. Scheduling is on only when
 * scheduleEnabled is set and isComingSoon() is false, and the delivery argument is passed as the
 * negation of deliveryEnabled. minimumOrder appears twice: once formatted with the restaurant
 * currency and once as the raw number, both defaulting to 0.0. The menu item formatter is a lambda
 * that closes over this restaurant, so each item's prices use the same currency.
 */
fun DomainRestaurant.toUiRestaurant(
    formatPrice: (Double, String) -> String
): UiRestaurant {
    // Timing values come from the branch timing status when present, otherwise from the shifts
    return UiRestaurant(
        id,
        name,
        branchId,
        branchName,
        cityName,
        cuisines,
        lat ?: 0.0,
        lon ?: 0.0,
        scheduleEnabled && !isComingSoon(),
        deliveryType,
        menuClass ?: "",
        thirdPartyBranchId,
        orderType,
        branchTimingStatus?.isOpen() ?: isOpenBasedOnShifts(),
        getNextAvailableTimeFromShifts() ?: "",
        isPrime,
        branchTimingStatus?.branchStatusName() ?: branchOpenStatus ?: "",
        shifts.mapNotNull { shift ->
            shift?.let {
                // Null shifts are dropped by mapNotNull, and a shift with missing title or times
                // keeps its place with "" in those fields.
                UiShift(
                    title = it.title ?: "",
                    startTime = it.startTime ?: "",
                    endTime = it.endTime ?: ""
                )
            }
        },
        branchTimingStatus?.currentShiftTime?.toUiBranchShiftTime(),
        branchTimingStatus?.nextShiftTime?.toUiBranchShiftTime(),
        !deliveryEnabled,
        fendevikMoreEnabled,
        isLeap,
        offers?.map { UiOffer(it.id, it.tagLabel, it.offerTypeCode, it.exclusive) } ?: listOf(),
        menuItems.map { it.toUiMenuItem { restaurantPrice -> formatRestaurantPrice(formatPrice, this, restaurantPrice)} },
        deliveryOffer?.let { UiDeliveryOffer(it.minimumOrder, it.maxDistance, it.amount, it.isFixedAmount) },
        formatPrice(minimumOrder ?: 0.0, currency ?: ""),
        minimumOrder ?: 0.0,
        currency ?: "",
        distance ?: 0.0,
        branchTimingStatus?.isNew ?: checkIfNewRestaurant(),
        branchTimingStatus?.isComingSoon ?: isComingSoon(),
        branchTimingStatus?.isBusy() ?: isBusy(),
        branchTimingStatus?.isClosedSoon ?: isClosingSoon(),
        isNowWorking,
        isCharityRestaurant(),
        logoUrl ?: "",
        partnerTypeId,
        deliveryTypeId,
        favoriteOrders?.mapNotNull { it.toUiFavOrder() } ?: listOf(),
        tags.map { it.toUiTagItem() },
        events.map { it.toUiEvent()}
    )
}

/**
 * Copies the four day and time fields unchanged and is used for both the current and the next
 * branch shift time.
 */
fun DomainBranchShiftTime.toUiBranchShiftTime(): UiBranchShiftTime {
    return UiBranchShiftTime(
        dayOfWeekEndAt = dayOfWeekEndAt,
        dayOfWeekStartAt = dayOfWeekStartAt,
        endTime = endTime,
        startTime = startTime
    )
}
