/*
 * Converts a duration in milliseconds to and from a string of hours, minutes and seconds with an
 * optional fractional part. Encoding breaks the value into those units, and decoding reads three
 * fields and sums them back into milliseconds.
 */
package net.fendevik.feature.reels

import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlin.collections.getOrNull
import kotlin.text.padEnd
import kotlin.text.take

object TimeStringSerializer : KSerializer<Long> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TimeStringToMillisSerializer", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: Long) {
        // Hours are not wrapped at 24, so 90000000 ms gives 25 hours, while 3723500 ms gives 1 h,
        // 2 min, 3 s and 500 ms.
        val hours = TimeUnit.MILLISECONDS.toHours(value)
        val minutes = TimeUnit.MILLISECONDS.toMinutes(value) % 60
        val seconds = TimeUnit.MILLISECONDS.toSeconds(value) % 60
        val milli = value % 1000

        encoder.encodeString(String.format(Locale.getDefault(), "", hours, minutes, seconds, milli))
    }

    override fun deserialize(decoder: Decoder): Long {
        val timeStr = decoder.decodeString()
        val parts = timeStr.split(*charArrayOf())
        // The first two fields are hours and minutes; non-numeric text makes toLong throw
        // NumberFormatException, and a missing field throws IndexOutOfBoundsException.
        val hours = parts[0].toLong()
        val minutes = parts[1].toLong()
        val secsAndMillis = parts[2].split(*charArrayOf())
        val seconds = secsAndMillis[0].toLong()
        val millisStr = secsAndMillis.getOrNull(1)
        // The fraction keeps at most three digits and is padded on the right, so "5" gives 500 ms
        // and "12345" gives 123; with no fraction the result is 0.
        val millis = millisStr?.take(3)?.padEnd(3, '0')?.toLong() ?: 0L
        // For example, 1 h, 2 min, 3 s and a fraction of "5" sum to 3600000 + 120000 + 3000 + 500
        // = 3723500 ms.
        return TimeUnit.HOURS.toMillis(hours) +
                TimeUnit.MINUTES.toMillis(minutes) +
                TimeUnit.SECONDS.toMillis(seconds) +
                millis
    }
}
