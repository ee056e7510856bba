/*
 * Declares what each marketplace supplies for a live order-tracking notification: collapsed and
 * expanded layouts, a fetch that turns an order id into tracking info, progress and finished
 * checks on that info, filling both RemoteViews, and a tap intent. The polling interval and
 * cleanup delay have defaults that implementations may override.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.core

import android.app.PendingIntent
import android.content.Context
import android.widget.RemoteViews
import com.evbedex.buyerapp.MarketPlace
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderTrackingInfo

interface MarketplaceHandler {
    val expandedNotificationLayoutRes: Int
    val collapsedNotificationLayoutRes: Int
    val marketplaceName: MarketPlace
    val pollingIntervalSeconds: Long get() = 60
    val cleanupIntervalMilliSeconds: Long get() = 3000

    fun getProgress(orderId: String, order: OrderTrackingInfo): Int
    fun isFinished(orderId: String, order: OrderTrackingInfo): Boolean
    suspend fun fetchOrderStatus(context: Context, orderId: String): OrderTrackingInfo?
    fun updateRemoteViews(
        orderId: String,
        collapsedView: RemoteViews,
        expandedView: RemoteViews,
        order: OrderTrackingInfo
    )
    /**
     * The order is nullable here, unlike the other methods, so implementations must build an
     * intent from the order id alone.
     */
    fun getPendingIntent(context: Context, orderId: String, order: OrderTrackingInfo?): PendingIntent?
}
