/*
 * Injects a call to the page's window.bahrainAddressMobile function, passing language, token and
 * coordinates, once pages from the first-seen origin finish loading. onPageStarted records that
 * origin and reports loading true. onPageFinished reports loading false. A history update whose
 * URL contains isSuccess=true reports success and dismisses.
 */
package net.fendevik.core.ui.webView.legacy

import android.graphics.Bitmap
import android.net.Uri
import android.webkit.WebView
import android.webkit.WebViewClient

internal class WebPageSheetBahrainClient(
  private val webView: WebView,
  private val currentLanguage: String,
  private val accessToken: String,
  private val latitude: String,
  private val longitude: String,
  private val loadingCallback: (Boolean) -> Unit,
  private val dismissCallback: () -> Unit,
  private val successCallback: ((Boolean) -> Unit)?,
) : WebViewClient() {

  // Origin of the first page this client loads; the address script is only handed to it
  private var pageOrigin: String? = null

  private fun originOf(url: String?): String? {
    val uri = url?.let(Uri::parse) ?: return null
    val scheme = uri.scheme?.lowercase() ?: return null
    val host = uri.host?.lowercase() ?: return null
    return "$scheme://$host:${uri.port}"
  }

  override fun doUpdateVisitedHistory(view: WebView?, url: String?, isReload: Boolean) {
    if (url?.contains("isSuccess=true") == true) {
      successCallback?.invoke(true)
      dismissCallback()
    }
    super.doUpdateVisitedHistory(view, url, isReload)
  }

  override fun onPageFinished(view: WebView, url: String) {
    super.onPageFinished(view, url)
    val origin = pageOrigin
    if (origin != null && originOf(url) == origin) {
      val js =
        "window.bahrainAddressMobile({isWebView: true, currentLanguage: \"$currentLanguage\", token: \"$accessToken\", lat: \"$latitude\", long: \"$longitude\"});"
      webView.evaluateJavascript(
        js,
        { _ ->
          // The script result is ignored
        }
      )
    }
    loadingCallback(false)
  }

  override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
    // Later navigations keep the first origin, while a null result leaves it to be set by the next
    // page.
    if (pageOrigin == null) {
      pageOrigin = originOf(url)
    }
    loadingCallback(true)
    super.onPageStarted(view, url, favicon)
  }
}
