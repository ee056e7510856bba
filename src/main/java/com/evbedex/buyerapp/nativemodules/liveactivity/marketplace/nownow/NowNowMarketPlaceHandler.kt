package com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.nownow

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.widget.RemoteViews
import com.evbedex.buyerapp.MarketPlace
import com.evbedex.buyerapp.R
import com.evbedex.buyerapp.nativemodules.liveactivity.core.MarketplaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.model.NowNowOrderTrackingInfo
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderTrackingInfo
import com.evbedex.buyerapp.utility.ApiClient
import java.io.IOException
import okhttp3.Request

// NowNowMarketPlaceHandler class is responsible for handling polling, fetching, and updating the live activity UI
// for orders from the nownow marketplace. This class encapsulates logic specific to fetching order status, updating
// UI with nownow-specific data, and providing polling intervals and layout resources.
class NowNowMarketPlaceHandler : MarketplaceHandler {
    companion object {
        private const val TAG = "NowNowMarketPlaceHandler"
    }

    // ApiClient for making HTTP requests (used to fetch order status)
    private val mApiClient = ApiClient()

    // Polling interval in seconds (how often app polling for updates)
    override val pollingIntervalSeconds: Long
        get() = 20L

    // Cleanup interval in milliseconds (how often to clean up resources)
    override val cleanupIntervalMilliSeconds: Long
        get() = 60000L

    // Layout resource for the expanded notification view
    override val expandedNotificationLayoutRes: Int
        get() = R.layout.layout_nownow_live_activity_expanded_remote_view

    // Layout resource for the collapsed notification view
    override val collapsedNotificationLayoutRes: Int
        get() = R.layout.layout_nownow_live_activity_collapsed_remote_view

    // Returns the marketplace name enum for nownow
    override val marketplaceName: MarketPlace
        get() = MarketPlace.noonnownow

    // Calculates progress percentage based on the order's progressBarRatio
    override fun getProgress(orderId: String, order: OrderTrackingInfo): Int {
        // The cast throws ClassCastException for any other OrderTrackingInfo type. A ratio of
        // 0.456 gives 45 because toInt truncates. Nothing clamps the result, so a ratio above 1
        // gives more than 100.
        val nowNowOrder = order as NowNowOrderTrackingInfo
        // Multiply progressBarRatio by 100 to get percentage, default to 0 if null
        return ((nowNowOrder.progressBarRatio ?: 0f) * 100).toInt()
    }

    // Checks if the order is in a final state
    override fun isFinished(orderId: String, order: OrderTrackingInfo): Boolean {
        val nowNowOrder = order as NowNowOrderTrackingInfo
        // A missing isFinalState counts as not finished, so the order keeps being treated as live.
        return nowNowOrder.isFinalState ?: false
    }

    // Fetches the latest order status from the nownow API and parses it into NowNowOrderTrackingInfo
    override suspend fun fetchOrderStatus(context: Context, orderId: String): OrderTrackingInfo {
        // Nothing here switches dispatchers, so the blocking execute() below runs on the caller's
        // thread.
        Log.i(TAG, "🚀 Fetching NowNow order status for orderNumber: $orderId")

        // Construct the API URL for fetching order status
        val fetchUrl = "https://shop-api.example/v1/order/live-activity-payload/$orderId"

        // Get shared preferences for app locale and settings
        val appPreferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )

        // Build the HTTP GET request with required headers
        val fetchRequest = Request.Builder()
            .url(fetchUrl)
            .addHeader("x-device-id", Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
            .addHeader("x-locale", appPreferences.getString("@NoonAppStore:locale", "en-ae")!!)
            .get()
            .build()

        // Execute the HTTP request using the ApiClient's OkHttpClient
        val response = mApiClient.client.newCall(fetchRequest).execute()
        // The error body is read into the message. A response body can be read only once, so it is
        // not available afterwards.
        if (!response.isSuccessful) {
            throw IOException("Request failed with code ${response.code}: ${response.body?.string()}")
        }

        // Parse the response JSON body into ApiResponse
        val apiResponse = mApiClient.gson.fromJson(response.body?.string(), ApiResponse::class.java)
        Log.d(TAG, "📋 NowNow API Response: ${apiResponse}")

        // Extract the content-state map from the response
        val contentState = apiResponse.data?.aps?.get("content-state")

        // The `is` check also rejects a missing or null content-state. It smart-casts the map so
        // the keyed reads below compile.
        if (contentState !is Map<*, *>) {
            Log.w(TAG, "⚠️ content-state is not a Map or is null: $contentState")
            throw IllegalStateException("Invalid content-state in response")
        }

        // Each field uses as?, so a missing or wrongly typed value becomes null instead of
        // throwing. progressBarRatio accepts any Number because Gson decodes JSON numbers in an
        // untyped map as Double.
        try {
            // Map the content-state fields to NowNowOrderTrackingInfo
            @Suppress("UNCHECKED_CAST")
            val orderInfo = NowNowOrderTrackingInfo(
                lang = contentState["lang"] as? String,
                orderNr = contentState["orderNr"] as? String,
                orderRef = contentState["orderRef"] as? String,
                title = contentState["title"] as? String,
                description = contentState["description"] as? String,
                orderStatusCode = contentState["orderStatusCode"] as? String,
                estimate = contentState["estimate"] as? String,
                progressBarRatio = (contentState["progressBarRatio"] as? Number)?.toFloat(),
                imageCode = contentState["imageCode"] as? String,
                linkUrl = contentState["linkUrl"] as? String,
                orderRefText = contentState["orderRefText"] as? String,
                isFinalState = contentState["isFinalState"] as? Boolean
            )
            Log.i(TAG, "✅ Parsed NowNowOrderTrackingInfo successfully for $orderId")
            return orderInfo
        } catch (e: Exception) {
            Log.e(TAG, "❌ Failed to parse content-state into NowNowOrderTrackingInfo", e)
            throw IllegalStateException("Failed to parse order status", e)
        }
    }

    // Maps the imageCode from the API response to a local resource ID
    private fun getImageResourceFromCode(imageCode: String?): Int {
        // Lowercasing lets "Delivered" and "DELIVERED" match. A null code falls through to the
        // default branch.
        return when (imageCode?.lowercase()) {
            "delivered" -> R.drawable.nownow_delivered
            "delivering" -> R.drawable.nownow_delivering
            "preparing" -> R.drawable.nownow_preparing
            "confirming" -> R.drawable.nownow_confirming
            "replacement-update" -> R.drawable.nownow_replacement_update
            "payment-update" -> R.drawable.nownow_pending_payment_update
            else -> {
                Log.w(
                    TAG,
                    "⚠️ Unknown imageCode: $imageCode, using default icon"
                )
                // Zero is returned when no drawable matches, and it is passed on to the image view
                // unchanged.
                0
            }
        }
    }

    // Updates the RemoteViews for both collapsed and expanded notification views
    override fun updateRemoteViews(
        orderId: String,
        collapsedView: RemoteViews,
        expandedView: RemoteViews,
        order: OrderTrackingInfo
    ) {
        val orderTrackingInfo = order as NowNowOrderTrackingInfo
        Log.i(TAG, "🚀 Updating NowNow UI: ${orderTrackingInfo.title} (${getProgress(orderId, order)}%) - ImageCode: ${orderTrackingInfo.imageCode}")

        // Update collapsed view title and message
        collapsedView.setTextViewText(
            R.id.textview_title,
            orderTrackingInfo.title
        )
        collapsedView.setTextViewText(R.id.textview_message, orderTrackingInfo.description)

        // Update expanded view logo and order number (locale-aware)
        val logoText = if (orderTrackingInfo.lang == "ar") "ناوناو" else "NowNow"
        // The label follows the payload's lang field, not the device locale. Only an exact "ar"
        // selects the Arabic text.
        expandedView.setTextViewText(R.id.textview_logo_text, logoText)
        expandedView.setTextViewText(R.id.textview_order_number, orderTrackingInfo.orderRefText)
        expandedView.setTextViewText(R.id.textview_title, orderTrackingInfo.title)
        expandedView.setTextViewText(R.id.textview_message, orderTrackingInfo.description)
        // A max of 100 matches the percentage scale from getProgress. The false argument keeps the
        // bar determinate.
        expandedView.setProgressBar(
            R.id.progressbar_order_tracking,
            100,
            getProgress(orderId, order),
            false
        )

        // Map imageCode to local resource ID
        val drawableResId = getImageResourceFromCode(orderTrackingInfo.imageCode)
        expandedView.setImageViewResource(R.id.imageview_order_status_icon, drawableResId)
    }

    /**
     * Creates a PendingIntent for notification tap action.
     * Opens the linkUrl from the NowNowOrderTrackingInfo if available.
     */
    override fun getPendingIntent(context: Context, orderId: String, order: OrderTrackingInfo?): PendingIntent? {
        // With no order there is no link to open, so the notification gets no tap action.
        if (order == null) {
            return null
        }
        
        val orderTrackingInfo = order as NowNowOrderTrackingInfo
        val linkUrl = orderTrackingInfo.linkUrl
        
        // An empty string is treated like null, so no intent is built.
        if (!linkUrl.isNullOrEmpty()) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(linkUrl)).apply {
                // NEW_TASK is required because the activity is started from outside an activity
                // context. CLEAR_TOP drops activities stacked above an existing instance of the
                // target.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
            }

            // The request code comes from the link's hash, so orders with the same linkUrl share
            // one PendingIntent. FLAG_UPDATE_CURRENT replaces its extras. FLAG_IMMUTABLE satisfies
            // the mutability flag that newer Android versions require.
            return PendingIntent.getActivity(
                context,
                linkUrl.hashCode(),
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )
        }

        // If no linkUrl, return null (no action will be performed)
        return null
    }
}
