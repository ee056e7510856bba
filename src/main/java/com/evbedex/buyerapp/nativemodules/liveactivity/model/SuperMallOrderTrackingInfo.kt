/*
 * Tracking data holding toast messages and a refresh interval in seconds.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

data class SuperMallOrderTrackingInfo(val toastMessages: List<ToastMessage>, val refreshInSec: Int) : OrderTrackingInfo
