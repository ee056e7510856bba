/*
 * Loads every link in the same WebView and matches each finished URL by substring to report
 * payment success, report failure, or just dismiss.
 */
package net.fendevik.core.ui.webView.legacy

import android.webkit.WebView
import android.webkit.WebViewClient

class WebViewController(
  var success: ((Boolean) -> Unit)? = null,
  val dismiss: () -> Unit,
) : WebViewClient() {
  @Deprecated("Deprecated in Java")
  override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
    view.loadUrl(url)
    return true
  }

  override fun onPageFinished(view: WebView?, url: String?) {
    super.onPageFinished(view, url)
    if (url == null) return
    // The branches are checked in order, so a URL matching both a success marker and payment_close
    // counts as success. A URL containing responseFromKnet dismisses without calling success.
    when {
      url.contains("payment_success") ||
        url.contains("PaymentSuccess") ||
        url.contains("paymentsuccess") -> {
        success?.invoke(true)
        dismiss()
      }

      url.contains("payment_close") -> {
        success?.invoke(false)
        dismiss()
      }

      url.contains("responseFromKnet") -> {
        dismiss()
      }
    }
  }
}
