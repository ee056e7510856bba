/*
 * Gives each reel a JPEG path in a cache thumbnail folder, creating the folder first.
 */
package net.fendevik.feature.reels

import android.content.Context
import java.io.File

fun Context.thumbnailFile(reelId: String): File {
    val dir = File(cacheDir, "reels/thumbnails").apply { mkdirs() }
    return File(dir, "$reelId.jpeg")
}
