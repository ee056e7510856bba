/*
 * Bundles an order request with its two notification layouts, notification id and mutable
 * progress.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.model

import android.widget.RemoteViews

data class OrderProcessing(
    val orderRequest: OrderRequest,
    val remoteView: RemoteViews,
    val bigContent: RemoteViews,
    val notificationId: Int,
    var progress: Int = 0
)
