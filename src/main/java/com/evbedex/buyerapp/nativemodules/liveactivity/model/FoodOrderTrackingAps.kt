/*
 * Holds one food-order tracking push payload: an event, a timestamp, a stale-date, and a
 * FoodOrderTrackingInfo content state.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

data class FoodOrderTrackingAps(
    val event: String,
    val timestamp: Long,
    val `content-state`: FoodOrderTrackingInfo,
    val `stale-date`: Long
) {
    override fun toString(): String {
        return "FoodOrderTrackingAps(event=$event, timestamp=$timestamp, content-state=${`content-state`}, stale-date=${`stale-date`})"
    }
}
