/*
 * Formats milliseconds as minutes:seconds without capping minutes at 59, so 3,725,000 becomes
 * "62:05".
 */
@file:JvmName("LongExtensionKt")

package net.fendevik.core.common.extensions

import java.util.concurrent.TimeUnit

fun Long.formatTime(): String {
    val minutes = TimeUnit.MILLISECONDS.toMinutes(this)
    val seconds = TimeUnit.MILLISECONDS.toSeconds(this) % 60
    return String.format("%02d:%02d", minutes, seconds)
}
