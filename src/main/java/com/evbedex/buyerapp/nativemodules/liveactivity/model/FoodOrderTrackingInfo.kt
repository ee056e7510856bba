/*
 * Holds a food order's tracking state as an immutable value, usable wherever an OrderTrackingInfo
 * is expected.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

/**
 * Only restaurantName and estimate may be null; every other field must be supplied.
 */
data class FoodOrderTrackingInfo(
    val lang: String,
    val orderNr: String,
    val status: String,
    val title: String,
    val restaurantName: String?,
    val progressBarRatio: Float,
    val deliveryType: String,
    val isRiderRendered: Boolean,
    val imageCode: String,
    val estimate: FoodOrderTrackingEstimate?,
    val isFinalState: Boolean,
    val isFailedOrder: Boolean,
    val isExternal: Boolean,
    val actionText: String,
    val statusName: String,
) : OrderTrackingInfo
