/*
 * Exposes order tracking to the JavaScript side by starting `LiveActivityService` as a foreground
 * service and binding to it in the same process. `startTracking` sends each order's properties in
 * an Intent extra. The binding gives direct access to the service's order map, which
 * `getAvailableOrders` turns into a bridge map. `mLiveActivityService` and `isBounded` are set
 * only by the connection callbacks, so reads return nothing until the bind has completed.
 */
package com.evbedex.buyerapp.nativemodules.liveactivity

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder
import androidx.core.content.ContextCompat
import com.facebook.react.bridge.Arguments
import com.facebook.react.bridge.ReadableMap
import com.facebook.react.bridge.WritableMap
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderProcessing

class LiveActivityController(private var context: Context) {

    companion object {
        const val EXTRA_PROPERTIES = "properties"
        const val TAG = "LiveActivityController"
    }

    private var mLiveActivityService: LiveActivityService? = null

    private var isBounded = false

    /**
     * Every call starts the service, because the service reads each order from the Intent it
     * receives in `onStartCommand`; binding happens only while no connection is recorded.
     */
    fun startTracking(bundle: Bundle) {
        val intent = Intent(context, LiveActivityService::class.java).apply {
            putExtra(EXTRA_PROPERTIES, bundle)
        }
        // Start the service
        ContextCompat.startForegroundService(context, intent)
        // `isBounded` becomes true only inside `onServiceConnected`, which runs asynchronously
        // after `bindService` returns.
        if (!isBounded) {
            context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)
        }
    }

    /**
     * Before the bind completes, or after a disconnect, this returns an empty map. Otherwise each
     * entry is keyed by the service's map key and holds that order's fields.
     */
    fun getAvailableOrders(): ReadableMap {
        val orders = mutableMapOf<String, WritableMap>()
        mLiveActivityService?.let { liveActivityService ->
            for ((orderId, orderProcessing) in liveActivityService.mOrderProcessingMap.entries) {
                orders[orderId] = Arguments.createMap().apply {
                    setOrderProcessingToMap(orderProcessing, this)
                }
            }
        }

        return Arguments.createMap().apply {
            for ((orderId, orderProcessing) in orders.entries) {
                putMap(orderId, orderProcessing)
            }
        }
    }

    /**
     * Unbinding does not stop a service that was started with `startForegroundService`; that
     * service stops itself once its order map is empty.
     */
    fun stopAllTracking(){
        if (isBounded){
            context.unbindService(serviceConnection)
        }
    }

    private fun setOrderProcessingToMap(orderProcessing: OrderProcessing, map: WritableMap) {
        map.putString("orderId", orderProcessing.orderRequest.orderId)
        map.putString("marketPlace", orderProcessing.orderRequest.marketPlace)
        // Status is sent as the enum ordinal, so any reordering of `OrderStatus` changes the
        // numbers the JavaScript side sees.
        map.putInt("status", orderProcessing.orderRequest.status.ordinal)
        map.putInt("notificationId", orderProcessing.notificationId)
        map.putInt("progress", orderProcessing.progress)
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            // The cast works only for the in-process `LocalBinder` that
            // `LiveActivityService.onBind` returns.
            val binder = service as LiveActivityService.LocalBinder
            mLiveActivityService = binder.getService()
            isBounded = true
        }

        // Android calls this only when the connection is lost, not on `unbindService`.
        override fun onServiceDisconnected(name: ComponentName?) {
            isBounded = false
            mLiveActivityService = null
        }
    }
}
