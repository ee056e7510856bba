/*
 * Checks that ProgressToyService draws a tracked order's progress as a ring on the glyph matrix.
 * It binds to a LiveActivityService that already holds an order and draws its first frame from
 * that progress. It redraws when a SharableOrder update arrives over LocalBroadcastManager, and it
 * clears the matrix when unbound. Binding is routed by Robolectric to the tracking service's own
 * binder, so the toy reads exactly the map the test filled. Frames are read as a flat array 25
 * pixels wide.
 */
package com.evbedex.buyerapp.nativemodules.glyph

import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.widget.RemoteViews
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.evbedex.buyerapp.R
import com.evbedex.buyerapp.nativemodules.glyph.matrix.progressToy.ProgressToyService
import com.evbedex.buyerapp.nativemodules.liveactivity.LiveActivityService
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderProcessing
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderRequest
import com.evbedex.buyerapp.nativemodules.liveactivity.model.OrderStatus
import com.evbedex.buyerapp.nativemodules.liveactivity.model.SharableOrder
import com.nothing.ketchum.Glyph
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GlyphTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The value a lit pixel holds in the frame; unlit pixels read 0.
     */
    private val lit = 2047

    @Test
    fun progressToyShowsTheTrackedOrdersProgressRing() {
        // A running LiveActivityService tracking one order at 75%.
        val tracking = Robolectric.buildService(LiveActivityService::class.java).create().get()
        val views = RemoteViews(app.packageName, R.layout.layout_food_live_activity_collapsed_remote_view)
        // Keyed by marketplace and order id as food-7; 10001 is the notification id that reappears
        // in the SharableOrder update below.
        tracking.mOrderProcessingMap["food-7"] = OrderProcessing(OrderRequest("7", "food", OrderStatus.PENDING, null), views, views, 10001)
            .apply { progress = 75 }
        // Any bindService for LiveActivityService now receives this instance's binder.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, LiveActivityService::class.java), tracking.onBind(null))

        val toy = Robolectric.buildService(ProgressToyService::class.java).create().bind()
        // The bind completes and the first frame is drawn only once the main looper runs.
        shadowOf(Looper.getMainLooper()).idle()
        val matrix = toy.get().getGlyphMatrixManager()!!
        assertEquals(Glyph.DEVICE_23112, matrix.registeredDevice)
        // Row-major index, so pixel(12, 24) is 12 * 25 + 24 = 324.
        fun pixel(row: Int, col: Int) = matrix.currentFrame!![row * 25 + col]
        // The logo, and the ring from the top clockwise: right and bottom lit at 75%, left not.
        assertEquals(lit, pixel(11, 5))
        // Top, right, bottom and left points of the ring; at 75%, drawn clockwise from the top,
        // three are covered and the left is not.
        assertEquals(listOf(lit, lit, lit, 0), listOf(pixel(0, 12), pixel(12, 24), pixel(24, 12), pixel(12, 0)))

        LocalBroadcastManager.getInstance(app).sendBroadcast(Intent(LiveActivityService.ACTION_ALL_GLYPH_ORDER_DATA_UPDATE)
            .putExtra(LiveActivityService.EXTRA_SHAREABLE_ORDER, SharableOrder("7", "food", "PENDING", 10001, 25)))
        shadowOf(Looper.getMainLooper()).idle()
        // Dropping to 25 keeps the top lit and clears the bottom and left points.
        assertEquals(listOf(lit, 0, 0), listOf(pixel(0, 12), pixel(24, 12), pixel(12, 0)))

        toy.unbind()
        // Unbinding must clear the frame and drop the manager.
        assertNull(matrix.currentFrame)
        assertNull(toy.get().getGlyphMatrixManager())
    }
}
