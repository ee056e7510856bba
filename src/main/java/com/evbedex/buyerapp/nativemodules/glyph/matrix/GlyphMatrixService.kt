/*
 * Base bound service that holds a GlyphMatrixManager while a client is bound and passes two kinds
 * of input to subclass hooks: touch messages sent through the returned Messenger, and order
 * updates that arrive by local broadcast. onBind gets the manager and starts its asynchronous
 * init, and the callback then registers the device and calls performOnServiceConnected. onUnbind
 * runs performOnServiceDisconnected, turns the matrix off and releases the manager, so
 * getGlyphMatrixManager returns null outside that window. The broadcast receiver is registered in
 * onCreate and removed in onDestroy, separately from binding.
 */
package com.evbedex.buyerapp.nativemodules.glyph.matrix

import android.app.Service
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.util.Log

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.evbedex.buyerapp.nativemodules.liveactivity.model.SharableOrder
import com.nothing.ketchum.Glyph
import com.nothing.ketchum.GlyphMatrixManager

abstract class GlyphMatrixService(private val tag: String) : Service() {
    protected companion object {
        private const val LOG_TAG = "GlyphMatrixService"
        /**
         * Matrix side length. ROW and COL also hold 25 and are what subclasses use to size and
         * index a row-major frame of ROW * COL pixels.
         */
        const val MATRIX_SIZE = 25
        protected const val ROW = 25
        protected const val COL = 25
        /**
         * Bundle key under which touch messages carry their action string.
         */
        private const val KEY_DATA = "data"
    }

    /**
     * Set in onBind and cleared in onUnbind, so it is null whenever no client is bound or
     * getInstance returned null.
     */
    private var glyphMatrixManager: GlyphMatrixManager? = null

    // Receives touch point events from the Glyph button
    private val buttonPressedHandler: Handler = object : Handler(Looper.getMainLooper()) {
        override fun handleMessage(msg: Message) {
            // Only what == 1 carries a touch action. If the key is missing or the string is
            // unknown, input matches no branch and no hook runs.
            when (msg.what) {
                1 -> {
                    val input = msg.data?.takeIf { it.containsKey(KEY_DATA) }?.getString(KEY_DATA)

                    when (input) {
                        "action_down" -> { onTouchPointPressed() }
                        "action_up" -> { onTouchPointReleased() }
                        "change" -> { onTouchPointLongPress() }
                    }
                }
                else -> {
                    Log.d(LOG_TAG, "Message: ${msg.what}")
                    super.handleMessage(msg)
                }
            }
        }
    }

    /**
     * onBind returns this messenger's binder, so a bound client's Messages go straight to
     * buttonPressedHandler on the main looper.
     */
    private val serviceMessenger: Messenger = Messenger(buttonPressedHandler)

    private val gmmCallback: GlyphMatrixManager.Callback = object : GlyphMatrixManager.Callback {
        override fun onServiceConnected(name: ComponentName?) {
            // If onUnbind has already cleared the field before the connection completes, the let
            // skips both registration and the hook.
            glyphMatrixManager?.let {
                Log.d(LOG_TAG, "$tag: onServiceConnected")
                it.register(Glyph.DEVICE_23112)
                performOnServiceConnected(applicationContext, it)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
        }
    }

    // BroadCast Receiver
    private val allOrderDataReceiver: BroadcastReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            when (intent?.action) {
                "com.evbedex.buyerapp.ACTION_ALL_GLYPH_ORDER_DATA_UPDATE" -> {
                    Log.d(LOG_TAG, "Received broadcast for all order data update")
                    // Fetch order retrieved from the broadcast
                    val receivedOrder = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        intent?.extras?.getParcelable("extra_shareable_order", SharableOrder::class.java)
                    } else {
                        @Suppress("DEPRECATION")
                        intent?.extras?.getParcelable<SharableOrder>("extra_shareable_order")
                    }

                    // A missing extra is only logged, so onGlyphOrderDataReceived never receives
                    // null.
                    if (receivedOrder != null) {
                        onGlyphOrderDataReceived(receivedOrder)
                    } else  {
                        Log.e(LOG_TAG, "Received null order data from LiveActivityService")
                    }
                }

            }
        }
    }

    /**
     * Subclasses must null-check the result: it is null before onBind, after onUnbind, or when
     * getInstance found no manager.
     */
    fun getGlyphMatrixManager(): GlyphMatrixManager? = glyphMatrixManager

    final override fun startService(service: Intent?): ComponentName? {
        Log.d(LOG_TAG, "$tag: startService")
        return super.startService(service)
    }

    override fun onCreate() {
        super.onCreate()
        // LocalBroadcastManager delivers only intents sent through it inside this app process, and
        // only those with this exact action.
        Log.i(LOG_TAG, "$tag: onCreate")
        // Registered The Order Update receiver when the service is created
        LocalBroadcastManager.getInstance(applicationContext)
            .registerReceiver(
                allOrderDataReceiver,
                IntentFilter("com.evbedex.buyerapp.ACTION_ALL_GLYPH_ORDER_DATA_UPDATE")
            )
    }

    // Called once the Glyph Matrix service is connected and the device is registered
    open fun performOnServiceConnected(context: Context, glyphMatrixManager: GlyphMatrixManager) {
        Log.i(LOG_TAG, "$tag: performOnServiceConnected. Fetching initial order data.")
    }

    // Called on unbind, before the matrix is turned off and released
    open fun performOnServiceDisconnected(context: Context) {
    }

    override fun onBind(intent: Intent?): IBinder {
        val tagVar = tag
        Log.d(LOG_TAG, "$tagVar: onBind")

        // init only starts the connection, and the device registration and
        // performOnServiceConnected happen later in gmmCallback. If getInstance returns null, the
        // binder is still returned but the connection hooks never run.
        GlyphMatrixManager.getInstance(applicationContext)?.let { manager ->
            glyphMatrixManager = manager
            manager.init(gmmCallback)
            Log.d(LOG_TAG, "$tagVar: onBind completed")
        }

        return serviceMessenger.binder
    }

    final override fun onUnbind(intent: Intent?): Boolean {
        Log.d(LOG_TAG, "$tag: onUnbind")

        // The subclass hook runs while the manager is still initialised, so it can still draw or
        // release its own bindings before turnOff and unInit.
        glyphMatrixManager?.let {
            Log.d(LOG_TAG, "$tag: onServiceDisconnected")
            performOnServiceDisconnected(applicationContext)
            it.turnOff()
        }

        glyphMatrixManager?.unInit()
        glyphMatrixManager = null

        // Returning false tells the system not to call onRebind when clients bind again.
        return false
    }

    override fun onDestroy() {
        super.onDestroy()
        Log.i(LOG_TAG, "$tag: onDestroy")
        // Unregister The Order Update receiver when the service is destroyed
        LocalBroadcastManager.getInstance(applicationContext)
            .unregisterReceiver(allOrderDataReceiver)
    }

    open fun onTouchPointPressed() {
    }

    open fun onTouchPointReleased() {
    }

    open fun onTouchPointLongPress() {
    }

    /**
     * Called for each non-null order taken from the broadcast.
     */
    abstract fun onGlyphOrderDataReceived(order: SharableOrder)
}
