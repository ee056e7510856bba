package com.evbedex.buyerapp.nativemodules.glyph

import android.content.ComponentName
import android.content.Context
import android.os.Build
import android.util.Log
import com.nothing.ketchum.Glyph
import com.nothing.ketchum.GlyphMatrixFrame
import com.nothing.ketchum.GlyphMatrixManager

/**
 * Shows the tracked order's progress on the Glyph Matrix of a Nothing phone, for
 * LiveActivityService. On any other phone isNothingPhone is false and nothing is set up.
 */
class GlyphController(private val context: Context) {

    companion object {
        private const val TAG = "GlyphController"
        private const val SIZE = 25
        private const val BRIGHT = 2047
    }

    val isNothingPhone: Boolean = Build.MANUFACTURER.equals("Nothing", ignoreCase = true)

    private var manager: GlyphMatrixManager? = null
    private var connected = false
    /** Progress asked for before the matrix service connected; shown once it does. */
    private var pendingProgress: Int? = null

    init {
        if (isNothingPhone) {
            manager = GlyphMatrixManager.getInstance(context)?.also {
                it.init(object : GlyphMatrixManager.Callback {
                    override fun onServiceConnected(name: ComponentName?) {
                        it.register(Glyph.DEVICE_23112)
                        connected = true
                        pendingProgress?.let { progress -> show(progress) }
                        pendingProgress = null
                    }

                    override fun onServiceDisconnected(name: ComponentName?) {
                        connected = false
                    }
                })
            }
        }
    }

    /**
     * Fills a bar across the middle rows, left to right, in proportion to progress (0..100,
     * clamped). label names the update in the log.
     */
    fun displayProgress(progress: Int, label: String) {
        if (manager == null) return
        Log.d(TAG, "displayProgress $progress $label")
        if (!connected) {
            pendingProgress = progress
            return
        }
        show(progress)
    }

    private fun show(progress: Int) {
        val filled = progress.coerceIn(0, 100) * SIZE / 100
        val layer = IntArray(SIZE * SIZE)
        for (row in 11..13) {
            for (col in 0 until filled) {
                layer[row * SIZE + col] = BRIGHT
            }
        }
        manager?.setMatrixFrame(GlyphMatrixFrame.Builder().addTop(layer).build(context).render())
    }

    fun shutdown() {
        manager?.turnOff()
        manager?.unInit()
        manager = null
        connected = false
    }
}
