/*
 * Converts a shared UI restaurant into the cart's restaurant model, mostly copying fields one to
 * one. Some fields are renamed, for example id becomes restaurantId and isPrime becomes
 * primeRestaurant. The delivery offer is rebuilt, and the closed flag is derived rather than
 * copied.
 */
package net.fendevik.feature.order.orderDetails.presentation.mapper

import net.fendevik.core.ui.presentation.data.UiDeliveryOffer
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant

/**
 * isClosed is the negation of isNowWorking, so isNowWorking false yields nowWorking false and
 * isClosed true. isBusy and isClosingSoon are copied independently of both.
 */
fun UiRestaurant.toCartRestaurant() = UiCartRestaurant(
    restaurantId = this.id,
    restaurantName = this.name,
    branchId = this.branchId,
    branchName = this.branchName,
    cityName = this.cityName,
    cuisines = this.cuisines,
    lat = this.lat,
    lon = this.lon,
    scheduleEnabled = this.scheduleEnabled,
    deliveryType = this.deliveryType,
    menuClass = this.menuClass,
    thirdPartyBranchId = this.thirdPartyBranchId,
    orderType = this.orderType,
    nowWorking = this.isNowWorking,
    nextAvailableTime = this.nextAvailableTime,
    primeRestaurant = this.isPrime,
    branchOpenStatus = this.branchOpenStatus,
    shifts = this.shifts,
    pickupEnabled = this.pickupEnabled,
    fendevikMoreEnabled = this.fendevikMoreEnabled,
    deliveryOffer = this.deliveryOffer?.let {
        // A null delivery offer stays null; otherwise its four fields are copied into a new
        // UiDeliveryOffer.
        UiDeliveryOffer(
            minimumOrder = it.minimumOrder,
            maxDistance = it.maxDistance,
            amount = it.amount,
            isFixedAmount = it.isFixedAmount
        )
    },
    minimumOrder = this.minimumOrder,
    isLeap = this.isLeap,
    currency = this.currency,
    partnerTypeId = this.partnerTypeId,
    deliveryTypeId = this.deliveryTypeId,
    isBusy = this.isBusy,
    isClosed = !this.isNowWorking,
    isClosingSoon = this.isClosingSoon,
)
