/*
 * Decodes an existing file into a Bitmap, returning null when the file is missing or decoding
 * throws.
 */
package net.fendevik.core.common.extensions

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileInputStream

fun File.toBitmap(): Bitmap? {
    if (exists().not()) return null
    val stream = FileInputStream(this)
    return try {
        stream.use { BitmapFactory.decodeStream(it) }
    } catch (e: Exception) {
        null
    } finally {
        stream.close()
    }
}
