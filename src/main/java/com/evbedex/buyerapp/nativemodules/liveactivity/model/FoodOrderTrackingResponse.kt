/*
 * Pairs a status string with a non-null FoodOrderTrakingData payload.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

data class FoodOrderTrackingResponse(
    val status: String,
    val data: FoodOrderTrakingData,
)
