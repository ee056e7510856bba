/*
 * Runs a foreground service that polls each tracked order through its marketplace handler on a
 * fixed interval. On every poll it updates that order's custom notification, broadcasts the
 * order's progress within the app and, on supported phones, shows the progress on the glyph
 * display. `mOrderProcessingMap` holds all state for each order: an entry is added in
 * `startCalling` and removed by `cleanUp` after a handler-defined delay. The service stops itself
 * once the map is empty. `LiveActivityController` binds to the service to read that map directly.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity

import android.app.Service
import android.content.Intent
import android.content.pm.ServiceInfo
import android.os.Binder
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.util.Log
import android.widget.RemoteViews
import androidx.core.app.ServiceCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evbedex.buyerapp.nativemodules.glyph.GlyphController
import com.evbedex.buyerapp.nativemodules.liveactivity.core.MarketplaceRegistry
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderProcessing
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderRequest
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderStatus
import com.evbedex.buyerapp.nativemodules.liveactivity.model.SharableOrder
import com.evbedex.buyerapp.utility.GenericPollingManager
import com.evbedex.buyerapp.utility.NotificationHelper

class LiveActivityService : Service() {

    /**
     * This hands out the service object itself, so it is usable only by clients running in the
     * same process.
     */
    inner class LocalBinder : Binder() {
        fun getService(): LiveActivityService {
            return this@LiveActivityService
        }
    }

    private var glyphController: GlyphController? = null
    private val binder: IBinder = LocalBinder()
    /**
     * The map is keyed by `request.toString()`, not by the bare order ID, and
     * `LiveActivityController` reads it directly. It is written on the main thread in
     * `onStartCommand` and in the delayed cleanup.
     */
    val mOrderProcessingMap: MutableMap<String, OrderProcessing> = mutableMapOf()
    /**
     * The foreground notification uses the starting value, 10001. Each accepted order then takes
     * the current value before it is incremented. So the first order gets 10001 and shares the
     * foreground notification's ID, and the second order gets 10002.
     */
    private var mNextNotificationId: Int = 10001

    override fun onBind(intent: Intent?): IBinder {
        Log.d(TAG, "Service onBind")
        return binder
    }

    override fun onUnbind(intent: Intent?): Boolean {
        Log.d(TAG, "Service onUnbind")
        return super.onUnbind(intent)
    }

    companion object {
        const val TAG = "LiveActivityService"
        const val NOTIFICATION_CHANNEL_ID = "NoonLiveActivity"
        const val NOTIFICATION_CHANNEL_NAME = "NoonLiveActivity"
        const val ACTION_ALL_GLYPH_ORDER_DATA_UPDATE = "com.evbedex.buyerapp.ACTION_ALL_GLYPH_ORDER_DATA_UPDATE"
        const val EXTRA_SHAREABLE_ORDER = "extra_shareable_order"

        const val GLYPH_SHUTDOWN_DELAY_MS = 3000L
    }

    private val genericPollingManager = GenericPollingManager()

    override fun onCreate() {
        super.onCreate()
        Log.i(TAG, "onCreate")
        glyphController = GlyphController(applicationContext)
        // The call to `startForeground` must come soon after the client's
        // `startForegroundService`, or Android raises an error. It is made once here, with a
        // notification that has no custom views.
        startForegroundService()
    }

    /**
     * Each Intent carries one order. The order is accepted or rejected, and then `stopIfIdle`
     * decides whether the service should stay alive. `START_REDELIVER_INTENT` asks the system to
     * resend the last Intent if the process is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {

        intent?.extras?.let {
            it.getBundle(LiveActivityController.EXTRA_PROPERTIES)?.let { bundle ->
                Log.i(TAG, "onStartCommand: ${bundle.getString("orderId")}")
                val orderId = bundle.getString("orderId")
                val marketPlace = bundle.getString("marketPlace")

                // An order with no ID or marketplace is not added to the map. The service stops
                // only if no other order is being tracked.
                if (orderId.isNullOrBlank() || marketPlace.isNullOrBlank()) {
                    Log.w(TAG, "Request for orderId: $orderId is invalid. Order ID: $orderId, Marketplace: $marketPlace, In-Process:  ${mOrderProcessingMap[orderId] != null}")
                    stopIfIdle(startId)
                    return START_REDELIVER_INTENT
                }

                startCalling(
                    OrderRequest(
                        orderId = orderId,
                        marketPlace = marketPlace,
                        status = OrderStatus.PENDING, // Initial status
                        marketplaceHandler = MarketplaceRegistry.getHandler(marketPlace),
                    )
                )
                // If `startCalling` found no handler, the map can still be empty here, and this
                // start request ends the service.
                stopIfIdle(startId)
            }
        }

        return START_REDELIVER_INTENT
    }

    /**
     * `stopSelf(startId)` only takes effect when `startId` is the most recent start request, so a
     * newer pending Intent keeps the service alive.
     */
    private fun stopIfIdle(startId: Int) {
        if (mOrderProcessingMap.isEmpty()) {
            stopSelf(startId)
        }
    }

    private fun startForegroundService() {
        Log.i(TAG, "startForegroundService")
        NotificationHelper.createNotificationChannel(this.applicationContext, NOTIFICATION_CHANNEL_ID, NOTIFICATION_CHANNEL_NAME)
        val notification = NotificationHelper.buildNotificationWithRemoteView(
            context = this.applicationContext,
            channelId = NOTIFICATION_CHANNEL_ID,
            remoteView = null,
            bigContentView = null,
            intentMap = null
        )
        ServiceCompat.startForeground(
            this,
            mNextNotificationId,
            notification,
            ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC,
        )
    }

    /**
     * The method returns early when the marketplace has no handler, or when an equal request is
     * already in the map. Otherwise it posts the first notification, records the order, and
     * schedules polling under the request's string key.
     */
    private fun startCalling(request: OrderRequest) {
        val currentOrderId = request.toString()
        val orderId = request.orderId!!
        val handler = request.marketplaceHandler

        if (handler == null) {
            Log.w(TAG, "No handler is associated for ${request.marketPlace} marketplace.")
            return
        }

        if (mOrderProcessingMap[currentOrderId] != null) {
            Log.i(TAG, "Order ID: $orderId is already being processed. Skipping it....")
            return
        }

        val bigContentView = RemoteViews(applicationContext.packageName, handler.expandedNotificationLayoutRes)
        val remoteView = RemoteViews(applicationContext.packageName, handler.collapsedNotificationLayoutRes)
        // The ID is captured before the increment at the end, which runs only for accepted orders,
        // so rejected requests do not use up IDs.
        val notificationId = mNextNotificationId
        Log.i(TAG, "Starting processing for $currentOrderId")

        // Initial Notification
        NotificationHelper.updateNotification(
            this.applicationContext,
            notificationId,
            NotificationHelper.buildNotificationWithRemoteView(
                context = this.applicationContext,
                channelId = NOTIFICATION_CHANNEL_ID,
                remoteView = remoteView,
                bigContentView = bigContentView,
                intentMap = handler.getPendingIntent(this.applicationContext, "", null)
            )
        )

        mOrderProcessingMap[currentOrderId] =
            OrderProcessing(
                orderRequest = request,
                remoteView = remoteView,
                bigContent = bigContentView,
                notificationId = notificationId
            )

        // The callback looks the entry up again on each tick, so a key that `cleanUp` has already
        // removed turns the tick into a no-op.
        genericPollingManager.startPolling(currentOrderId, handler.pollingIntervalSeconds) {
            val orderProcessing = mOrderProcessingMap[it] ?: return@startPolling
            val requestHandler = orderProcessing.orderRequest.marketplaceHandler

            if (requestHandler == null) {
                Log.i(TAG, "No handler is associated for ${request.marketPlace} marketplace.")
                return@startPolling
            }

            val order = requestHandler.fetchOrderStatus(this.applicationContext, orderId)

            // A missing order ends tracking the same way a finished order does.
            if (order == null) {
                // For some reason order is not found. Stop the processing
                cleanUp(it, orderProcessing)
                return@startPolling
            }

            // Progress is computed before the broadcast and the view update, so both use the value
            // from this poll.
            orderProcessing.progress = requestHandler.getProgress(orderProcessing.orderRequest.orderId!!, order)
            sendBroadcast(orderProcessing)

            requestHandler.updateRemoteViews(orderProcessing.orderRequest.orderId, orderProcessing.remoteView, orderProcessing.bigContent, order)

            // The glyph display is driven only when the controller exists and reports a supported
            // phone; otherwise the step is skipped.
            if (glyphController?.isNothingPhone == true) {
                glyphController?.displayProgress(orderProcessing.progress, "")
            }

            NotificationHelper.updateNotification(
                context = this.applicationContext,
                notificationId = orderProcessing.notificationId,
                notification = NotificationHelper.buildNotificationWithRemoteView(
                    context = this.applicationContext,
                    channelId = NOTIFICATION_CHANNEL_ID,
                    remoteView = orderProcessing.remoteView,
                    bigContentView = orderProcessing.bigContent,
                    intentMap = requestHandler.getPendingIntent(this.applicationContext, orderProcessing.orderRequest.orderId, order)
                )
            )

            // Polling stops at once, but the final notification stays visible until the handler's
            // cleanup delay has passed.
            if (requestHandler.isFinished(orderId, order)) {
                Log.i(TAG, "Order is finished for $orderId")
                cleanUp(it, orderProcessing)
            }
        }

        mNextNotificationId++
    }

    /**
     * The order is sent through `LocalBroadcastManager`, so only receivers inside this app process
     * get it. Unlike the controller's map, this payload carries the status by name.
     */
    private fun sendBroadcast(orderProcessing: OrderProcessing) {
        Log.i(TAG, "Sending broadcast to glyph matrix $orderProcessing")
        val intent = Intent(ACTION_ALL_GLYPH_ORDER_DATA_UPDATE).apply {
            putExtra(
                EXTRA_SHAREABLE_ORDER, SharableOrder(
                    orderId = orderProcessing.orderRequest.orderId!!,
                    marketPlace = orderProcessing.orderRequest.marketPlace,
                    status = orderProcessing.orderRequest.status.name,
                    notificationId = orderProcessing.notificationId,
                    progress = orderProcessing.progress,
                )
            )
        }
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
    }

    /**
     * Work runs in two stages. Polling for the key stops immediately. After the handler's
     * `cleanupIntervalMilliSeconds`, the main looper removes the entry and cancels its
     * notification. Only when that removal empties the map does the service shut down the glyph
     * display, stop all polls, remove the foreground notification and stop itself. With two
     * orders, finishing one leaves the service running for the other.
     */
    private fun cleanUp(it: String, orderProcessing: OrderProcessing) {
        genericPollingManager.stopPolling(it)
        Handler(Looper.getMainLooper()).postDelayed({
            mOrderProcessingMap.remove(it)
            NotificationHelper.cancelNotification(this.applicationContext, orderProcessing.notificationId)

            // Finish the service
            if (mOrderProcessingMap.isEmpty()) {
                Log.i(TAG, "All orders are finished. Killing myself")
                glyphController?.shutdown()
                genericPollingManager.stopAll()
                stopForeground(STOP_FOREGROUND_REMOVE)
                stopSelf()
            }
        }, orderProcessing.orderRequest.marketplaceHandler!!.cleanupIntervalMilliSeconds)
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(TAG, "onDestroy: ${mOrderProcessingMap.size}")
        genericPollingManager.stopAll()
        glyphController?.shutdown()
    }

    /**
     * Under memory pressure, all order notifications are cancelled and the service stops, whether
     * or not the orders have finished. The map entries are not removed.
     */
    override fun onLowMemory() {
        super.onLowMemory()
        for (orderProcessing in mOrderProcessingMap.values) {
            NotificationHelper.cancelNotification(this.applicationContext, orderProcessing.notificationId)
        }

        glyphController?.shutdown()
        genericPollingManager.stopAll()
        stopForeground(1)
        stopSelf()
    }
}
