/*
 * Immutable holder for a web page's optional URL and its title.
 */
package net.fendevik.core.ui.presentation.ui.webview.manipulator

class WebViewState(
    val url: String?,
    val title: String,
)
