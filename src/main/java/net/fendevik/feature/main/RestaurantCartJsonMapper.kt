/*
 * Serializes a restaurant from the shared UI model into the JSON text of the cart's restaurant
 * model, giving a plain string form of it.
 */
package net.fendevik.feature.main

import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartRestaurant

/**
 * Copies fields one to one into UiCartRestaurant and encodes it with the default Json instance;
 * id and name become restaurantId and restaurantName.
 */
fun UiRestaurant.toCartJson(): String {
    // encodeToString picks the serializer from the reified type, so UiCartRestaurant must be
    // serializable or the call throws at runtime. Only isClosed is computed rather than copied: it
    // is the negation of isNowWorking, so isNowWorking = false encodes nowWorking as false and
    // isClosed as true, and the two always disagree.
    return Json.encodeToString(
        UiCartRestaurant(
            restaurantId = id,
            restaurantName = name,
            branchId = branchId,
            branchName = branchName,
            cityName = cityName,
            cuisines = cuisines,
            lat = lat,
            lon = lon,
            scheduleEnabled = scheduleEnabled,
            deliveryType = deliveryType,
            menuClass = menuClass,
            thirdPartyBranchId = thirdPartyBranchId,
            orderType = orderType,
            nowWorking = isNowWorking,
            nextAvailableTime = nextAvailableTime,
            primeRestaurant = isPrime,
            branchOpenStatus = branchOpenStatus,
            shifts = shifts,
            pickupEnabled = pickupEnabled,
            fendevikMoreEnabled = fendevikMoreEnabled ,
            deliveryOffer = deliveryOffer,
            minimumOrder = minimumOrder,
            isLeap = isLeap,
            currency = currency ,
            partnerTypeId = partnerTypeId,
            deliveryTypeId = deliveryTypeId,
            isBusy = isBusy,
            isClosed =  !isNowWorking ,
            isClosingSoon = isClosingSoon ,

        )
    )
}
