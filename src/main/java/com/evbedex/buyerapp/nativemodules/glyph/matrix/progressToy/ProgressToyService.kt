/*
 * Shows order progress on the Glyph matrix as a centred logo surrounded by a ring that fills
 * clockwise from the top. When the base class reports the matrix connected, it draws the logo
 * alone and binds to LiveActivityService without creating that service. When the binding connects,
 * it draws the first order's progress. Each later order broadcast redraws the ring from that
 * order's progress, and on unbind the LiveActivityService binding is released if it was made.
 * Every frame is built from an empty grid by getNoonCircularProgressFlatArray.
 */
package com.evbedex.buyerapp.nativemodules.glyph.matrix.progressToy

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

import com.evbedex.buyerapp.nativemodules.glyph.matrix.GlyphMatrixService
import com.evbedex.buyerapp.nativemodules.liveactivity.LiveActivityService
import com.evbedex.buyerapp.nativemodules.liveactivity.model.SharableOrder
import com.nothing.ketchum.GlyphMatrixFrame
import com.nothing.ketchum.GlyphMatrixManager

import kotlin.math.atan2
import kotlin.math.pow
import kotlin.math.sqrt

class ProgressToyService : GlyphMatrixService("progress") {

    /**
     * Set from the result of bindService. It guards unbindService, which throws if the
     * connection was never bound.
     */
    private var isBounded = false
    /**
     * Ring thickness: pixels lie between 13 - progressWidth and 13 from the centre, so at radii 11
     * to 13.
     */
    private val progressWidth = 2
    private var black = 0
    /**
     * Pixel value written for lit logo and ring pixels, while black keeps unlit ones at 0.
     */
    private val white = 2047
    /**
     * Pairs are (row, column), as indexed by x * ROW + y. They cover rows 11 to 14 and columns 5
     * to 19, a four-row band through the centre.
     */
    private val noonLogoCoords = setOf(
        11 to 5, 12 to 5, 13 to 5, 14 to 5,
        11 to 6, 11 to 7, 12 to 7, 13 to 7, 14 to 7,
        11 to 9, 12 to 9, 13 to 9, 14 to 9,
        11 to 10, 14 to 10,
        11 to 11, 12 to 11, 13 to 11, 14 to 11,
        11 to 13, 12 to 13, 13 to 13, 14 to 13,
        11 to 14, 14 to 14,
        11 to 15, 12 to 15, 13 to 15, 14 to 15,
        11 to 17, 12 to 17, 13 to 17, 14 to 17,
        11 to 18,
        11 to 19, 12 to 19, 13 to 19, 14 to 19
    )

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
            Log.i("ProgressToyService", "LiveActivityService Connected")
            isBounded = true
            val binder = service as LiveActivityService.LocalBinder
            val mService = binder.getService()

            // Only the first value in the map's iteration order is shown. An empty map returns
            // early and leaves the logo frame in place.
            val processing = mService.mOrderProcessingMap.values.firstOrNull() ?: return
            val percentOfFirstOrder = (processing.progress)
            Log.i("ProgressToyService", "Got first order with progress $percentOfFirstOrder")
            showProgressOnToy(percentOfFirstOrder)
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            Log.i("ProgressToyService", "LiveActivityService Disconnected")
        }
    }

    override fun performOnServiceConnected(context: Context, glyphMatrixManager: GlyphMatrixManager) {
        super.performOnServiceConnected(context, glyphMatrixManager)
        // Bind to the LiveActivityService to get the order progress
        Log.i("ProgressToyService", "Binding LiveActivityService")
        val intent = Intent(context, LiveActivityService::class.java)
        // Flag 0 omits BIND_AUTO_CREATE, so the connection is reported only if LiveActivityService
        // is running. The logo is drawn at once and is replaced when onServiceConnected draws
        // progress.
        isBounded = bindService(intent, serviceConnection, 0)
        showNoonLogoOnToy()
    }

    override fun performOnServiceDisconnected(context: Context) {
        super.performOnServiceDisconnected(context)
        if (isBounded) {
            Log.i("ProgressToyService", "Unbinding LiveActivityService")
            unbindService(serviceConnection)
            isBounded = false
        }
    }

    override fun onGlyphOrderDataReceived(order: SharableOrder) {
        Log.i("ProgressToyService", "onGlyphOrderDataReceived: $order")
        // Draws the broadcast order, which can differ from the first order shown on connection.
        showProgressOnToy(order.progress)
    }

    private fun showNoonLogoOnToy() {
        getGlyphMatrixManager()?.setMatrixFrame(
            GlyphMatrixFrame.Builder()
                .addTop(getNoonCircularProgressFlatArray(0, showProgress = false))
                .build(applicationContext)
                .render()
        )
    }

    private fun showProgressOnToy(progressPercent: Int) {
        getGlyphMatrixManager()?.setMatrixFrame(
            GlyphMatrixFrame.Builder()
                .addTop(getNoonCircularProgressFlatArray(progressPercent))
                .build(applicationContext)
                .render()
        )
    }

    // Builds the flat 25x25 frame: the Noon logo, optionally surrounded by a progress ring.
    private fun getNoonCircularProgressFlatArray(progress: Int = 100, showProgress: Boolean = true): IntArray {
        // We start with an empty grid and fill it with the Noon logo and, if showProgress, the progress bar.

        // Initialize the result array with black pixels
        val result = IntArray(ROW * COL) { black }

        // Add the Noon logo in white
        for ((x, y) in noonLogoCoords) {
            // Row-major index, so (row 11, column 5) lands at 11 * 25 + 5 = 280.
            val index = x * ROW + y
            result[index] = white
        }

        if (showProgress) {
            // Collect the ring pixels around the logo
            val circlePixels = mutableListOf<Triple<Int, Int, Double>>()
            for (x in 0..<ROW) {
                for (y in 0..<COL) {
                    // Distance is measured from the centre (12, 12). (0, 12) gives 12 and falls on
                    // the ring, while the corner (0, 0) gives about 16.97 and is skipped. Radius
                    // 13 reaches past the grid edge, so the ring is clipped where it meets the
                    // sides.
                    val distance =
                        sqrt((y - COL / 2).toDouble().pow(2) + (x - ROW / 2).toDouble().pow(2))
                    val isOnCircle =
                        distance <= 13 && distance >= 13 - progressWidth
                    // Circle shape does not contain the Noon logo pixels
                    val isNoonLogoPixel = (x to y) in noonLogoCoords
                    if (isOnCircle && !isNoonLogoPixel) {
                        // The angle is 0 at the top and grows clockwise. For (0, 12), atan2(-12,
                        // 0) is -90, and (-90 + 90 + 360) % 360 gives 0. For (12, 24), atan2 gives
                        // 0, so the angle is 90 on the right. Adding 360 keeps every angle
                        // non-negative.
                        val angle = (Math.toDegrees(atan2((x - ROW / 2).toDouble(), (y - COL / 2).toDouble())) +
                                90 +
                                360) % 360
                        circlePixels.add(Triple(x, y, angle))
                    }
                }
            }

            if (circlePixels.size > 1) {
                circlePixels.sortBy { it.third } // Ensures clockwise progress starting at the top
            }
            val numberOfPixels = circlePixels.size
            // With 80 ring pixels and progress 33, this is 26.4, and toInt below truncates it to
            // 26 lit pixels. Progress of 0 or below lights none.
            val totalPixelsToFill = (numberOfPixels * progress) / 100.0

            for (i in 0 until totalPixelsToFill.toInt()) {
                val (posX, posY, _) = circlePixels[i]
                val index = posX * ROW + posY
                result[index] =  white
            }
        }

        return result
    }
}
