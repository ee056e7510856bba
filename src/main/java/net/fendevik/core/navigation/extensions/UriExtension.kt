/*
 * Opens a URL through Compose's UriHandler and logs failures instead of propagating them.
 */
package net.fendevik.core.navigation.extensions

import androidx.compose.ui.platform.UriHandler

import timber.log.Timber

fun UriHandler.openUrl(url: String) {
    try {
        openUri(url)
    } catch (e: IllegalArgumentException) {
        // The IllegalArgumentException branch treats the failure as no activity handling the URI.
        Timber.e("No activity found to handle URI: $url")
        Timber.e(e)
    } catch (e: Exception) {
        Timber.e(e)
    }
}
