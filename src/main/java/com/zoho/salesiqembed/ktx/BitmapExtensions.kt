/*
 * Converts between Base64 text and Bitmap images, and makes blurred copies of bitmaps. toBitmap
 * decodes with the standard Base64 alphabet first. If that fails, it tries the URL-safe alphabet.
 * toBase64String compresses to JPEG before encoding. applyBlur gets the application context from
 * MobilistenInitProvider and passes it to a RenderScript blur, which writes into a mutable
 * ARGB_8888 copy, so the source bitmap is not changed.
 */
package com.zoho.salesiqembed.ktx

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.renderscript.Allocation
import android.renderscript.Element
import android.renderscript.RenderScript
import android.renderscript.ScriptIntrinsicBlur
import android.util.Base64

import com.zoho.livechat.android.provider.MobilistenInitProvider

import java.io.ByteArrayOutputStream

fun String.asBase64String() = Base64String(this)

fun Base64String.toBitmap(): Bitmap? {
    // Try parsing as base64 String
    var decodedBitmap = runCatching {
        val decodedString: ByteArray = Base64.decode(value, Base64.DEFAULT)
        BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
    }.getOrNull()
    if (decodedBitmap == null) {
        // Try parsing as Base64Url String
        val decodedString: ByteArray? = Base64.decode(value, Base64.URL_SAFE)
        decodedBitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString?.size.orZero())
    }

    return decodedBitmap
}

fun Bitmap.toBase64String(): Base64String? {
    val outputStream = ByteArrayOutputStream()
    // JPEG keeps no alpha channel, so transparent pixels are lost; quality 100 is the highest
    // setting.
    compress(Bitmap.CompressFormat.JPEG, 100, outputStream)
    val encodedString: String? = Base64.encodeToString(outputStream.toByteArray(), Base64.DEFAULT)
    return encodedString?.asBase64String()
}

fun Bitmap?.applyBlur(radius: Int): Bitmap? {
    // Returns null without blurring when no application context is available or when the receiver
    // is null.
    return MobilistenInitProvider.application()?.let { renderScriptBlur(it, radius.toFloat()) }
}

private fun Bitmap?.renderScriptBlur(
    context: Context,
    radius: Float
): Bitmap? {
    return this?.let { srcBitmap ->
        val dstBitmap: Bitmap = srcBitmap.copy( Bitmap.Config.ARGB_8888, true)
        val rs = RenderScript.create(context)
        // Clamp the radius to the range supported by ScriptIntrinsicBlur
        val radiusCorrected = if (radius < 1.0f) {
            1.0f
        } else if (radius > 25.0f) {
            25.0f
        } else {
            radius
        }
        val input = Allocation.createFromBitmap(
            rs,
            dstBitmap,
            Allocation.MipmapControl.MIPMAP_FULL,
            Allocation.USAGE_SHARED
        )
        // Created with the input's type, so it matches dstBitmap in size and pixel format, and the
        // result can be copied back into it.
        val output = Allocation.createTyped(rs, input.type)
        val script =
            ScriptIntrinsicBlur.create(rs, Element.U8_4(rs))
        script.setInput(input)
        script.setRadius(radiusCorrected)
        script.forEach(output)
        output?.copyTo(dstBitmap)
        rs?.destroy()
        input.destroy()
        output.destroy()
        dstBitmap
    }
}
