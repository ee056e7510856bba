/*
 * Shows a web page inside a themed surface, with an optional title row and close button above a
 * JavaScript-enabled WebView hosted through AndroidView. The isBahrainClient flag picks the
 * WebViewClient. WebPageSheetBahrainClient gets location, language, token and a loading callback
 * wired to local state. WebViewController gets only the outcome and dismiss callbacks. Both
 * clients receive onLoadingChange as their outcome callback, and the URL is loaded with the given
 * headers when the view is created.
 */
package net.fendevik.core.ui.webView.legacy

import android.webkit.WebView
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun WebPageView(
  modifier: Modifier = Modifier,
  title: String? = null,
  url: String,
  headers: Map<String, String> = emptyMap(),
  showCloseButton: Boolean = false,
  isBahrainClient: Boolean = false,
  latitude: String = "",
  longitude: String = "",
  currentLanguage: String,
  accessToken: String,
  dismiss: () -> Unit,
  onLoadingChange: ((Boolean) -> Unit)? = null,
  onCloseClick: () -> Unit = {},
) {
  // Reported by the web view client; stays null until the first page event
  val isLoading = remember { mutableStateOf<Boolean?>(null) }

  Surface(modifier = modifier, color = EvolvTheme.colors.bg.primary.default) {
    Column(modifier = Modifier.fillMaxSize()) {
      Row(modifier = Modifier.fillMaxWidth()) {
        if (title != null) {
          Text(text = title, modifier = Modifier.weight(1f))
        }
        if (showCloseButton) {
          IconButton(
            onClick = {
              onCloseClick()
              dismiss()
            }
          ) {
            Icon(imageVector = Icons.Default.Close, contentDescription = null)
          }
        }
      }
      // Only true shows the bar, so both null and false hide it. Only the Bahrain path writes this
      // state, so the bar never appears with WebViewController.
      if (isLoading.value == true) {
        LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
      }
      // The factory runs once per AndroidView instance and no update block is given, so later
      // changes to url, headers or the client flag do not reach an existing WebView.
      AndroidView(
        modifier = Modifier.fillMaxSize(),
        factory = { context ->
          WebView(context).apply {
            settings.javaScriptEnabled = true
            if (isBahrainClient) {
              setBahrainClient(
                latitude,
                longitude,
                currentLanguage,
                accessToken,
                { isLoading.value = it },
                dismiss,
                onLoadingChange,
              )
            } else {
              webViewClient = WebViewController(onLoadingChange, dismiss)
            }
            loadUrl(url, headers)
          }
        },
      )
    }
  }
}

/**
 * The client constructor takes language and token before latitude and longitude, so these
 * positions must stay in step with it.
 */
private fun WebView.setBahrainClient(
  latitude: String,
  longitude: String,
  currentLanguage: String,
  accessToken: String,
  loadingCallback: (Boolean) -> Unit,
  dismissCallback: () -> Unit,
  successCallback: ((Boolean) -> Unit)?,
) {
  webViewClient =
    WebPageSheetBahrainClient(
      this,
      currentLanguage,
      accessToken,
      latitude,
      longitude,
      loadingCallback,
      dismissCallback,
      successCallback,
    )
}
