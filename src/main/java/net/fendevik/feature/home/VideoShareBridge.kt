/*
 * Receives a video from page script as a base64 data URL, writes it to a cache file and opens the
 * system share sheet for it through a FileProvider URI. If writing the file fails, the error is
 * logged and the call ends before sharing.
 */
package net.fendevik.feature.home

import android.content.Context
import android.util.Base64
import android.webkit.JavascriptInterface
import androidx.core.app.ShareCompat
import androidx.core.content.FileProvider
import java.io.File
import java.io.IOException
import net.fendevik.core.common.extensions.findActivity
import timber.log.Timber

class VideoShareBridge(val context: Context) {
    /**
     * Exposed to the WebView's JavaScript and called on a WebView thread rather than the main
     * thread.
     */
    @JavascriptInterface
    fun postMessage(value: String) {
        Timber.tag("WEBVIEW_SHARE").e(value)
        // The data URL prefix is stripped if present; otherwise the whole string is decoded as
        // base64.
        val videoData = Base64.decode(value.removePrefix("data:video/mp4;base64,"), Base64.DEFAULT)

        val videoDir = File(context.cacheDir, "videos")
        videoDir.mkdirs()
        
        // The name is fixed, so each share overwrites the previous file.
        val videoFilePath = File(videoDir, "Acme-End-Of-Year-2024.mp4")
        try {
            videoFilePath.outputStream().use { it.write(videoData) }
        } catch (e: IOException) {
            Timber.tag("WEBVIEW_SHARE").e(e, "Error saving video")
            return
        }

        try {
            // The authority passed is the app's package name.
            val videoUri = FileProvider.getUriForFile(
                context,
                context.packageName,
                videoFilePath
            )

            Timber.tag("WEBVIEW_SHARE").e(videoUri.toString())

            // Create the share intent
            val activity = context.findActivity()

            // If no activity is reachable from the context, no chooser opens and the file stays in
            // the cache.
            activity?.let {
                ShareCompat.IntentBuilder(it)
                    .setStream(videoUri)
                    .setText("#Acme_2024")
                    .setSubject("#Acme_2024")
                    .setType("video/mp4")
                    .setChooserTitle("Share video ...")
                    .startChooser()
            }

        } catch (e: IOException) {
            Timber.tag("WEBVIEW_SHARE").e(e, "Error saving video")
        }
    }
}
