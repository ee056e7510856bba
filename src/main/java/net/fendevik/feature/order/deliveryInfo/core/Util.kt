/*
 * Checks whether a timestamp string in yyyy-MM-dd'T'HH:mm:ss form lies before the current moment,
 * reading it in the device's default time zone.
 */
package net.fendevik.feature.order.deliveryInfo.core

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

fun isPastDate(value: String): Boolean {
    val sdf = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    val targetDate = try {
        sdf.parse(value)
    } catch (e: ParseException) {
        null
    }
    // Get current time as a Date object:
    val currentDate = Calendar.getInstance().time

    // Compare with target date:
    return if (targetDate != null) {
        targetDate.time < currentDate.time
    } else {
        // Input that cannot be parsed is treated as not past.
        false
    }
}
