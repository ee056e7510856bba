/*
 * Exposes postMessage to a WebView's JavaScript. It takes a PNG data URL, decodes the base64
 * payload and writes the bytes to a fixed file in the cache images folder. It then opens a share
 * chooser for that file through FileProvider. Each call overwrites the same file, and I/O errors
 * are only logged.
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

class ShareImageBridge(
    private val context: Context
) {

    @JavascriptInterface
    fun postMessage(value: String) {
        // When the prefix is absent, the whole string is decoded as it is.
        val base64 = value.removePrefix("data:image/png;base64,")
        val bytes = Base64.decode(base64, Base64.DEFAULT)

        val videoDir = File(context.cacheDir, "images")
        videoDir.mkdirs()

        val file = File(videoDir, "App-End-Of-Year-2024.png")

        try {
            file.outputStream().use {
                it.write(bytes)
            }

            // The authority is the package name, so a FileProvider must be declared under that
            // authority. The !! throws if no URI is returned.
            val uri = FileProvider.getUriForFile(
                context,
                context.packageName,
                file
            )!!
            // When the context has no activity, the file is still written but no chooser is shown.
            context.findActivity()?.let {
                ShareCompat.IntentBuilder(it)
                    .setStream(uri)
                    .setText("#Store_2024")
                    .setSubject("#Store_2024")
                    .setType("image/png")
                    .setChooserTitle(if ("image/png" == "video/mp4") "Share video ..." else "Share Image ...")
                    .startChooser()
            }
        } catch (e: IOException) {
            Timber.tag("WEBVIEW_SHARE").e(e, "Error saving video")
        }
    }
}
