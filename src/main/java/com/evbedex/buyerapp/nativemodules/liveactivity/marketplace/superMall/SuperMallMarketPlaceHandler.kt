/*
 * Fetches an order's toast-message list over HTTP, then picks the entry whose code contains a
 * given order id. That entry fills the live-activity notification: text, a progress bar, a status
 * icon, and a tap intent that opens its deep link. Every order-specific method goes through
 * getOrder and casts the shared OrderTrackingInfo to SuperMallOrderTrackingInfo, so passing
 * another subtype throws ClassCastException. The entry's status string keys two lookup maps, and
 * an unknown status falls back to a default.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity.marketplace.superMall

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.text.Html
import android.util.Log
import android.widget.RemoteViews
import com.evbedex.buyerapp.MarketPlace
import com.evbedex.buyerapp.R
import com.evbedex.buyerapp.nativemodules.liveactivity.core.MarketplaceHandler
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderTrackingInfo
import com.evbedex.buyerapp.nativemodules.liveactivity.model.SuperMallOrderTrackingInfo
import com.evbedex.buyerapp.nativemodules.liveactivity.model.ToastMessage
import com.evbedex.buyerapp.utility.ApiClient
import java.io.IOException
import okhttp3.Request

class SuperMallMarketPlaceHandler : MarketplaceHandler {
    /**
     * Percent values are read against the maximum of 100 that updateRemoteViews sets, so "packed"
     * fills half the bar.
     */
    private val statusProgressMap = mapOf(
        "confirmed" to 25,
        "packed" to 50,
        "out_for_delivery" to 75,
        "delivered" to 100
    )

    /**
     * A status missing from this map shows the supermall_confirming drawable (see
     * updateRemoteViews).
     */
    private val statusIconMap = mapOf(
        "confirmed" to R.drawable.supermall_confirming,
        "packed" to R.drawable.supermall_packing,
        "out_for_delivery" to R.drawable.supermall_delivering,
        "delivered" to R.drawable.supermall_delivered
    )

    private var currentIndex = -1

    private val mListToast = listOf(
        ToastMessage(
            "ORD12345",
            "confirmed",
            "shop://rocket.store.example/account/orders/track/shipment/NAEH60043570355-U1?",
            "Your order is <strong>confirmed</strong>",
            "Estimated delivery in <strong>2h 15min</strong>."
        ),
        ToastMessage(
            "ORD12345",
            "packed",
            "shop://rocket.store.example/account/orders/track/shipment/NAEH60043570355-U1?",
            "Your order is <strong>packed</strong>",
            "It will be dispatched in <strong>30 minutes</strong>."
        ),
        ToastMessage(
            "ORD67890",
            "out_for_delivery",
            "shop://rocket.store.example/account/orders/track/shipment/NAEH60043570355-U1?",
            "Out for <strong>delivery</strong>",
            "Your order will reach you in <strong>1h 10min</strong>."
        ),
        ToastMessage(
            "ORD67890",
            "delivered",
            "shop://rocket.store.example/account/orders/track/shipment/NAEH60043570355-U1?",
            "Order <strong>delivered</strong>",
            "Delivered <strong>5 minutes ago</strong>. Enjoy!"
        ),
    )

    /**
     * Supplies both the OkHttp client and the Gson instance that fetchOrderStatus uses.
     */
    private val mApiClient: ApiClient = ApiClient()

    override val marketplaceName: MarketPlace = MarketPlace.rocket

    // Finds the toast whose code contains the order id, ignoring case.
    private fun getOrder(orderId: String, order: SuperMallOrderTrackingInfo): ToastMessage? {
        // This is a substring match, so id "12345" matches code "ORD12345". When several codes
        // match, the first in list order wins, and null means no entry matched.
        return order.toastMessages.firstOrNull { it.code.contains(orderId, true) }
    }

    override fun getProgress(orderId: String, order: OrderTrackingInfo): Int {
        val toastMessageInfo = getOrder(orderId, order as SuperMallOrderTrackingInfo)
        // With no matching entry the key is null, the lookup misses, and progress falls back to 3,
        // as it does for any unmapped status.
        return statusProgressMap[toastMessageInfo?.status] ?: 3
    }

    override fun isFinished(orderId: String, order: OrderTrackingInfo): Boolean {
        // An order with no matching entry is reported as finished.
        return getOrder(orderId, order as SuperMallOrderTrackingInfo)?.isFinished ?: true
    }

    override suspend fun fetchOrderStatus(context: Context, orderId: String): OrderTrackingInfo? {
        // Reads the app's default-named preferences file, packageName plus "_preferences", to get
        // the stored locale.
        val sharedPreferences = context.getSharedPreferences(
            context.packageName + "_preferences",
            Context.MODE_PRIVATE
        )
        val request = Request.Builder()
            .url("https://api-app.store.example/_svc/order-v2/orders/toast-messages")
            .addHeader(
                "x-device-id",
                Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
            )
            .addHeader("x-locale", sharedPreferences.getString("@NoonAppStore:locale", "en-ae")!!)
            .get()
            .build()
        // OkHttp's execute() blocks the calling thread, and this suspend function does not switch
        // dispatchers itself.
        val response = mApiClient.client.newCall(request).execute()
        if (!response.isSuccessful) {
            // Any non-2xx response becomes an IOException whose message carries the status code
            // and the consumed body.
            throw IOException("Request failed with code ${response.code}: ${response.body?.string()}")
        }
        // Gson returns null for a null or empty body, so the result can be null even after a
        // successful response.
        return mApiClient.gson.fromJson(response.body?.string(), SuperMallOrderTrackingInfo::class.java)
    }

    override fun updateRemoteViews(
        orderId: String,
        collapsedView: RemoteViews,
        expandedView: RemoteViews,
        order: OrderTrackingInfo
    ) {
        val toastMessageInfo = getOrder(orderId, order as SuperMallOrderTrackingInfo)
        // On a miss the views are left exactly as they were, including any earlier progress and
        // icon.
        if (toastMessageInfo == null) {
            Log.i("LiveActivityService", "updateRemoteViews: Order not found in response")
            return
        }
        Log.i("LiveActivityService", "updateRemoteViews: Called")
        expandedView.setTextViewText(
            R.id.textview_title,
            Html.fromHtml(toastMessageInfo.title, Html.FROM_HTML_MODE_COMPACT)
        )
        expandedView.setTextViewText(
            R.id.textview_message,
            Html.fromHtml(toastMessageInfo.message, Html.FROM_HTML_MODE_COMPACT)
        )

        // The bar is determinate, with a 0–100 range and a position taken from getProgress.
        expandedView.setProgressBar(
            R.id.progressbar_order_tracking,
            100,
            getProgress(orderId, order),
            false
        )
        expandedView.setImageViewResource(
            R.id.imageview_order_status_icon,
            statusIconMap[toastMessageInfo.status] ?: R.drawable.supermall_confirming
        )
        // The collapsed view receives only the title and message, with no progress bar or icon.
        collapsedView.setTextViewText(
            R.id.textview_title,
            Html.fromHtml(toastMessageInfo.title, Html.FROM_HTML_MODE_COMPACT)
        )
        collapsedView.setTextViewText(
            R.id.textview_message,
            Html.fromHtml(toastMessageInfo.message, Html.FROM_HTML_MODE_COMPACT)
        )

    }

    override fun getPendingIntent(
        context: Context,
        orderId: String,
        order: OrderTrackingInfo?
    ): PendingIntent? {
        order ?: return null
        val toastMessageInfo = getOrder(orderId, order as SuperMallOrderTrackingInfo)
            ?: return null

        val url = toastMessageInfo.deepLink
        // ACTION_VIEW with the deep-link Uri lets the system resolve a handler by the link's
        // scheme and host.
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url)).apply {
            // NEW_TASK is needed because the activity is launched from a notification rather than
            // from an activity context.
            flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        }
        // Using the URL's hash as the request code keeps intents for different deep links
        // distinct. The same link reuses one PendingIntent, which UPDATE_CURRENT refreshes.
        val pendingIntent = PendingIntent.getActivity(
            context,
            /* requestCode= */ url.hashCode(),
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        return pendingIntent
    }

    /**
     * Views built from these layouts must contain the ids updateRemoteViews sets, such as
     * textview_title and progressbar_order_tracking.
     */
    override val expandedNotificationLayoutRes: Int =
        R.layout.layout_supermall_live_activity_expanded_remote_view

    override val collapsedNotificationLayoutRes: Int =
        R.layout.layout_supermall_live_activity_collapsed_remote_view
}
