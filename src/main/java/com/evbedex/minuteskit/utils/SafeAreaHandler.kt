package com.evbedex.minuteskit.utils

import android.content.res.Resources
import android.view.View
import android.webkit.WebView
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import kotlin.math.max

/**
 * Handles safe area and edge-to-edge display
 */
object SafeAreaHandler {
    /**
     * Protect the WebView content and inject safe area insets into the page
     */
    fun protectWebViewContent(
        rootView: View,
        webViewContainer: View,
        webView: WebView?,
        resources: Resources
    ) {
        // Replaces any listener already on rootView. It runs again on every inset change,
        // including when the keyboard opens or closes.
        ViewCompat.setOnApplyWindowInsetsListener(rootView) { _, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            // The IME bottom inset covers the keyboard height. Taking the larger of it and the
            // system bar bottom keeps content above the keyboard.
            val ime = insets.getInsets(WindowInsetsCompat.Type.ime())

            // Include notch/cutout
            val cutout = insets.getInsets(WindowInsetsCompat.Type.displayCutout())
            // Uses whichever is larger, the bar or the cutout, on each side.
            val leftInset = max(systemBars.left, cutout.left)
            val topInset = max(systemBars.top, cutout.top)
            val rightInset = max(systemBars.right, cutout.right)

            // Handle IME (keyboard) visibility
            val bottomInset = max(systemBars.bottom, ime.bottom)

            // Apply insets as padding to the WebView wrapper
            webViewContainer.setPadding(leftInset, topInset, rightInset, bottomInset)

            // Expose insets to the page
            if (webView != null) {
                // The insets are in physical pixels, and the screen density is passed alongside
                // them.
                val js = InjectedJs.getSafeAreaUpdateScript(
                    topInset,
                    rightInset,
                    bottomInset,
                    leftInset,
                    resources.displayMetrics.density
                )
                webView.evaluateJavascript(js, null)
            }

            // Insets are returned unconsumed, so child views still receive them.
            insets
        }
    }
}
