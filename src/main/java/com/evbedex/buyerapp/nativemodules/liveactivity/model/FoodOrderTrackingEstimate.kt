/*
 * Holds a food order's delivery estimate: display time and title, a delay flag, and a timestamp
 * kept as text.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

data class FoodOrderTrackingEstimate(
    val time: String,
    val isDelayed: Boolean,
    val title: String,
    val timestamp: String
) {
    override fun toString(): String {
        return "FoodOrderTrackingEstimate(time=$time, isDelayed=$isDelayed, title=$title, timestamp=$timestamp)"
    }
}
