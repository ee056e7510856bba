/*
 * Holds a NowNow order's tracking state as an OrderTrackingInfo; every field is nullable, so
 * readers must handle any absent value.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

data class NowNowOrderTrackingInfo(
    val lang: String?,
    val orderNr: String?,
    val orderRef: String?,
    val title: String?,
    val description: String?,
    val orderStatusCode: String?,
    val estimate: String?,
    val progressBarRatio: Float?,
    val imageCode: String?,
    val linkUrl: String?,
    val orderRefText: String?,
    val isFinalState: Boolean?,
) : OrderTrackingInfo
