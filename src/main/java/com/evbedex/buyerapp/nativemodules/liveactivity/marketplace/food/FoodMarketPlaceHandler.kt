/*
 * Drives the food marketplace's live order notification. fetchOrderStatus requests tracking info
 * for one order and returns null on any failure. getProgress and isFinished read that info, and
 * getProgress is turned into a capped bar and icons in updateRemoteViews. getPendingIntent opens
 * the order's tracking deeplink. Every method that takes an OrderTrackingInfo casts it to
 * FoodOrderTrackingInfo, so it must receive food tracking info.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.food

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import android.widget.RemoteViews
import androidx.core.text.BidiFormatter
import com.evbedex.buyerapp.MarketPlace
import com.evbedex.buyerapp.R
import com.evbedex.buyerapp.nativemodules.liveactivity.core.MarketplaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.model.FoodOrderTrackingInfo
import com.evbedex.buyerapp.nativemodules.liveactivity.model.FoodOrderTrackingResponse
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderTrackingInfo
import com.evbedex.buyerapp.utility.ApiClient
import java.io.IOException
import okhttp3.Request

class FoodMarketPlaceHandler : MarketplaceHandler {
    companion object {
        private const val TAG = "FoodMarketPlaceHandler"
    }

    /**
     * The order id is appended as the last path segment, as in fetchOrderStatus.
     */
    private val trackingEndpoint = "https://api-app-fd.example/_svc/mp-food-api-mp/order/live-activity-payload"
    private val deeplinkPrefix = "shopapp://food.shop.example/orders/tracking"
    /**
     * Keys are the order's imageCode values, and updateRemoteViews falls back to food_phone for
     * any code not listed here.
     */
    private val statusIconMap =
        mapOf(
            "holding-phone" to R.drawable.food_phone,
            "noon-biker-rider" to R.drawable.food_bike,
            "external-bike-rider" to R.drawable.food_bike,
            "food_delivery_bag" to R.drawable.food_bag,
            "pan-frying" to R.drawable.food_pan
        )

    /**
     * The registry creates a single handler, so every food order shares this one client.
     */
    private val mApiClient = ApiClient()

    override val expandedNotificationLayoutRes: Int = R.layout.layout_food_live_activity_expanded_remote_view
    override val collapsedNotificationLayoutRes: Int = R.layout.layout_food_live_activity_collapsed_remote_view
    override val marketplaceName: MarketPlace = MarketPlace.food
    /**
     * Polls every 20 seconds instead of the default 60.
     */
    override val pollingIntervalSeconds: Long = 20
    override val cleanupIntervalMilliSeconds: Long = 3000

    /**
     * Returns the divisor used to calculate progress.
     * - Self pickup orders use 0.99
     * - Other orders use 2.0
     */
    private fun getProgressDivisor(order: FoodOrderTrackingInfo): Float {
        return if (order.deliveryType == "self_pickup") 0.99f else 2f
    }

    /**
     * Returns true if this order is a pickup order.
     */
    private fun isPickupOrder(order: FoodOrderTrackingInfo): Boolean {
        return order.deliveryType == "self_pickup"
    }

    override fun getProgress(
        orderId: String,
        order: OrderTrackingInfo
    ): Int {
        // Any other tracking type throws ClassCastException here.
        order as FoodOrderTrackingInfo
        return when (order.isFinalState) {
            true -> 100
            // The ratio is divided, scaled and truncated: for delivery 1.0 / 2 * 100 = 50, and for
            // pickup 0.5 / 0.99 * 100 ≈ 50.5, which gives 50. Nothing clamps the result, so a
            // large ratio can exceed 100.
            false -> ((order.progressBarRatio) / getProgressDivisor(order) * 100).toInt()
        }
    }

    override fun isFinished(
        orderId: String,
        order: OrderTrackingInfo
    ): Boolean {
        val order = order as FoodOrderTrackingInfo
        // A failed order counts as finished, but getProgress returns 100 only for the final state,
        // so a failed order may end below 100.
        return order.isFinalState || order.isFailedOrder
    }

    override suspend fun fetchOrderStatus(
        context: Context,
        orderId: String
    ): OrderTrackingInfo? {
        // Every error, including non-2xx codes, parse errors and a missing body, is caught and
        // turned into null.
        return try {
            val endpoint = "$trackingEndpoint/$orderId"
            // The locale header falls back to the given default when the preference is absent.
            val prefs = context.getSharedPreferences(context.packageName + "_preferences", Context.MODE_PRIVATE)

            val request =
                Request.Builder()
                    .url(endpoint)
                    .addHeader("x-device-id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
                    .addHeader("x-locale", prefs.getString("@NoonAppStore:locale", "en-ae")!!)
                    .get()
                    .build()
            // execute() blocks, and this function does not switch dispatchers itself, so it runs
            // on the caller's dispatcher.
            val response = mApiClient.client.newCall(request).execute()
            if (!response.isSuccessful) {
                // This exception is caught below, so the method still returns null.
                throw IOException("Request failed with code ${response.code}: ${response.body?.string()}")
            }

            // A null body makes Gson return null, and the next line then fails and is caught.
            val responseBody = mApiClient.gson.fromJson(response.body?.string(), FoodOrderTrackingResponse::class.java)
            // Backticks are needed because the JSON field name contains a hyphen.
            responseBody.data.aps.`content-state`
        } catch (e: Exception) {
            null
        }
    }

    override fun updateRemoteViews(
        orderId: String,
        collapsedView: RemoteViews,
        expandedView: RemoteViews,
        order: OrderTrackingInfo
    ) {
        order as FoodOrderTrackingInfo
        val isArabicLanguage = order.lang == "ar"
        val isScheduledOrder = order.status == "scheduled"
        val progress = getProgress(orderId, order)
        // Caps the bar at 96, so a final order with progress 100 still shows 96 and an overshoot
        // such as 120 also shows 96.
        val clampedProgress = progress.coerceAtMost(96)
        // The formatter's direction follows the order language, and unicodeWrap isolates the
        // estimate so it renders correctly in Arabic text.
        val bidi = BidiFormatter.getInstance(isArabicLanguage)
        val processedTitle =
            if (order.isFinalState) {
                order.title
            } else {
                // Shows an empty title when no estimate is present.
                bidi.unicodeWrap(order.estimate?.time ?: "")
            }

        collapsedView.setTextViewText(R.id.textview_message, order.restaurantName)
        expandedView.setTextViewText(R.id.textview_subtitle, order.restaurantName)
        collapsedView.setTextViewText(R.id.textview_title, processedTitle)
        expandedView.setTextViewText(R.id.textview_title, processedTitle)

        // Final state or external or scheduled order
        if (order.isFinalState || order.isExternal || isScheduledOrder) {
            expandedView.setTextViewText(R.id.textview_title, order.title)
            expandedView.setBoolean(R.id.textview_title, "setSingleLine", false)
            expandedView.setImageViewResource(R.id.imageview_order_status_icon, R.drawable.food_bag)
            expandedView.setViewVisibility(R.id.progress_layout, View.INVISIBLE)
        } else {
            expandedView.setImageViewResource(
                R.id.imageview_order_status_icon,
                statusIconMap[order.imageCode] ?: R.drawable.food_phone
            )
            // Handle progress bar icons based on order type
            if (isPickupOrder(order)) {
                expandedView.setViewVisibility(R.id.imageview_progress_middle_icon, View.GONE)
                expandedView.setImageViewResource(R.id.imageview_progress_end_icon, R.drawable.food_progress_middle_icon_pickup)
            } else {
                expandedView.setImageViewResource(R.id.imageview_progress_start_icon, R.drawable.food_progress_start_icon)
                expandedView.setImageViewResource(
                    R.id.imageview_progress_middle_icon,
                    if (clampedProgress >= 50) R.drawable.food_progress_middle_icon_done else R.drawable.food_progress_middle_icon
                )
                expandedView.setImageViewResource(R.id.imageview_progress_end_icon, R.drawable.food_progress_end_icon)
            }
        }

        if (order.isFailedOrder) {
            // Runs after both branches and overrides the icon set above.
            expandedView.setViewVisibility(R.id.imageview_order_status_icon, View.INVISIBLE)
        }

        expandedView.setImageViewResource(R.id.imageview_logo, if (isArabicLanguage) R.drawable.ic_food_logo_ar else R.drawable.ic_food_logo)

        expandedView.setTextViewText(R.id.textview_status, order.statusName)
        // An empty status name hides the view but keeps its space.
        expandedView.setViewVisibility(R.id.textview_status, if (order.statusName.isNotEmpty()) View.VISIBLE else View.INVISIBLE)
        // The maximum is 100, but the clamp above keeps the bar at 96 or less.
        expandedView.setProgressBar(R.id.progressbar_order_tracking, 100, clampedProgress, false)
    }

    override fun getPendingIntent(
        context: Context,
        orderId: String,
        order: OrderTrackingInfo?
    ): PendingIntent {
        // Only orderId is used, and order is ignored.
        val deeplink = "$deeplinkPrefix/$orderId"
        val deeplinkIntent = Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).apply {
            flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        }

        return PendingIntent.getActivity(
            context,
            deeplink.hashCode(),
            deeplinkIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }
}
