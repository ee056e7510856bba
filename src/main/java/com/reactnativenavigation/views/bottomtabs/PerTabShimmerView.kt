/*
 * Draws a looping gradient sweep inside one rounded square per tab slot across the view's width.
 * onSizeChanged rebuilds the clip paths and a one-slot-wide gradient. onDraw clips to each path in
 * turn and shifts the gradient by that slot's left edge plus animationDx. start drives animationDx
 * and redraws each frame; stop cancels it.
 */
package com.reactnativenavigation.views.bottomtabs

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Matrix
import android.graphics.Paint
import android.graphics.Path
import android.graphics.RectF
import android.graphics.Shader
import android.view.View

/**
 * Per-tab shimmering highlight overlay. This view paints a soft shimmering sweep
 * clipped to each tab's rounded-rect so tabs glint independently.
 */
class PerTabShimmerView(
    context: Context,
    private val tabCount: Int
) : View(context) {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val tabPaths = mutableListOf<Path>()
    private val gradientMatrix = Matrix()
    private var animationDx = 0f
    private var gradient: LinearGradient? = null
    private var animator: ValueAnimator? = null

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        buildMaskPaths(w, h)
        // Soft shimmer: base light grey → peak near-white → base light grey
        val highlightColor = 0xFFF9F9F9.toInt()
        // The gradient runs from minus one slot width to zero in local space, with CLAMP filling
        // the rest with the base grey. At width 300 with 3 tabs it spans -100 to 0.
        gradient = LinearGradient(
            -1f * (w.toFloat() / tabCount.coerceAtLeast(1)), 0f,
            0f, 0f,
            intArrayOf(0xFFEAEAEA.toInt(), highlightColor, 0xFFEAEAEA.toInt()),
            floatArrayOf(0f, 0.5f, 1f),
            Shader.TileMode.CLAMP
        )
        paint.shader = gradient
    }

    private fun buildMaskPaths(w: Int, h: Int) {
        tabPaths.clear()
        val slotWidth = w.toFloat() / tabCount.coerceAtLeast(1)
        // The square's side is 58% of the smaller of height and slot width, and the radius is half
        // of that, so the shape is round. For example, h=56 and slot=100 give a side of 32.48.
        val tabSize = (h * 0.58f).coerceAtMost(slotWidth * 0.58f)
        val paddingTop = h * 0.12f
        val cornerRadius = tabSize / 2f
        repeat(tabCount.coerceAtLeast(1)) { i ->
            val cx = i * slotWidth + slotWidth / 2f
            val left = cx - tabSize / 2f
            // The top edge is at least 4px from the top, plus 8dp.
            val top = paddingTop.coerceAtLeast(4f) + 8f * resources.displayMetrics.density
            val rect = RectF(left, top, left + tabSize, top + tabSize)
            tabPaths.add(Path().apply { addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW) })
        }
        setLayerType(LAYER_TYPE_HARDWARE, null)
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val grad = gradient ?: return
        paint.shader = grad
        tabPaths.forEachIndexed { i, path ->
            val tabCenterX = i * (width.toFloat() / tabCount.coerceAtLeast(1))
            canvas.save()
            canvas.clipPath(path)
            // For tab 1 of 3 at width 300 with dx=50, the translation is 150, so the bright band
            // covers 50 to 150.
            gradientMatrix.setTranslate(tabCenterX + animationDx, 0f)
            grad.setLocalMatrix(gradientMatrix)
            canvas.drawRect(0f, 0f, width.toFloat(), height.toFloat(), paint)
            canvas.restore()
        }
    }

    fun start() {
        // Calling start again while it is running does not stack a second animator.
        if (animator != null) return
        if (width == 0 || height == 0) {
            // Before layout the size is zero, so the call is retried after the view is laid out.
            post { start() }
            return
        }
        val slotWidth = width.toFloat() / tabCount.coerceAtLeast(1)
        val startDx = -slotWidth
        // Each 1.4s loop moves the offset from -slot to 2×slot.
        val endDx = slotWidth * 2f
        animator = ValueAnimator.ofFloat(startDx, endDx).apply {
            duration = 1400L
            repeatCount = ValueAnimator.INFINITE
            addUpdateListener {
                animationDx = it.animatedValue as Float
                invalidate()
            }
            start()
        }
    }

    fun stop() {
        animator?.cancel()
        // Clearing the field lets a later start create a new animator.
        animator = null
    }
}
