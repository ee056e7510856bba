/*
 * Wraps one non-null FoodOrderTrackingAps value as the response payload.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

data class FoodOrderTrakingData(
    val aps: FoodOrderTrackingAps,
)
