package net.fendevik.core.payment

import android.content.Context
import android.webkit.CookieManager
import android.webkit.WebView

// Enables third party cookies for a WebView created from the given context
@Suppress("DEPRECATION")
internal suspend fun enableThirdPartyCookies(cookieManager: CookieManager, context: Context) {
    // Building a WebView needs the main thread, so callers must already be on it.
    cookieManager.setAcceptThirdPartyCookies(WebView(context), true)
}
