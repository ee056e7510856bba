package com.evbedex.minuteskit.utils

import android.animation.ObjectAnimator
import android.content.Context
import android.view.View
import android.widget.FrameLayout

/**
 * Reusable bouncing dots loader for embedded WebView mini-app
 * Provides smooth bouncing animations for loading indicators
 */
class BouncingDotsLoader private constructor(
    private val context: Context,
    private val loadingContainerId: Int,
    private val dot1Id: Int,
    private val dot2Id: Int,
    private val dot3Id: Int
) {
    private var parentView: View? = null
    private var loadingContainer: FrameLayout? = null
    private var dot1: View? = null
    private var dot2: View? = null
    private var dot3: View? = null
    private val animators = mutableListOf<ObjectAnimator>()

    /**
     * Set the parent view that contains the loader views
     */
    fun setParentView(view: View) {
        this.parentView = view
    }

    /**
     * Initialize the loader by finding views
     */
    fun initialize() {
        // Does nothing until setParentView is called; views stay null and show/hide only affect
        // what was found.
        parentView?.let { parent ->
            loadingContainer = parent.findViewById(loadingContainerId)
            dot1 = parent.findViewById(dot1Id)
            dot2 = parent.findViewById(dot2Id)
            dot3 = parent.findViewById(dot3Id)
        }
    }

    /**
     * Show the loading indicator with bouncing animation
     */
    fun show() {
        loadingContainer?.visibility = View.VISIBLE
        startBouncingAnimation()
    }

    /**
     * Hide the loading indicator and stop animation
     */
    fun hide() {
        loadingContainer?.visibility = View.GONE
        stopBouncingAnimation()
    }

    /**
     * Start bouncing animations for all dots
     */
    private fun startBouncingAnimation() {
        val dots = listOfNotNull(dot1, dot2, dot3)
        // Animates only when all three dots were found, so a partial layout shows the container
        // without motion.
        if (dots.size != 3) return

        stopBouncingAnimation()

        // Stagger the animations for a smooth effect
        dots.forEachIndexed { index, dot ->
            val animator = ObjectAnimator.ofFloat(
                dot,
                "translationY",
                0f,
                -20f,
                0f
            ).apply {
                // Each dot travels 0 → -20px → 0 in 600ms. Delays of 0, 200 and 400ms offset the
                // three dots for the first cycle; ObjectAnimator applies startDelay only on start,
                // not on repeats.
                duration = 600
                repeatCount = ObjectAnimator.INFINITE
                startDelay = (index * 200L) // Stagger by 200ms
            }
            // Each show call cancels earlier animators before adding three new ones; hide
            // cancels and clears them all.
            animators.add(animator)
            animator.start()
        }
    }

    /**
     * Stop all dots animations
     */
    private fun stopBouncingAnimation() {
        animators.forEach { animator ->
            animator.cancel()
        }
        animators.clear()

        // Reset dot positions
        listOfNotNull(dot1, dot2, dot3).forEach { dot ->
            dot.clearAnimation()
            dot.translationY = 0f
        }
    }

    /**
     * Check if loader is currently visible
     */
    fun isLoading(): Boolean {
        return loadingContainer?.visibility == View.VISIBLE
    }

    /**
     * Cleanup resources
     */
    fun cleanup() {
        stopBouncingAnimation()
        // parentView is kept, so initialize can bind the views again after cleanup.
        loadingContainer = null
        dot1 = null
        dot2 = null
        dot3 = null
    }

    companion object {
        /**
         * Create a BouncingDotsLoader with default WebView layout IDs
         */
        fun createForWebView(context: Context): BouncingDotsLoader {
            return BouncingDotsLoader(
                context = context,
                loadingContainerId = context.resources.getIdentifier("loadingContainer", "id", context.packageName),
                dot1Id = context.resources.getIdentifier("dot1", "id", context.packageName),
                dot2Id = context.resources.getIdentifier("dot2", "id", context.packageName),
                dot3Id = context.resources.getIdentifier("dot3", "id", context.packageName)
            )
        }
    }
}
