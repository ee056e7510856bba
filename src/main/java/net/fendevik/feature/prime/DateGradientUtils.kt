/*
 * Parses timestamp strings to count whole days or hours from now until them, and paints an
 * 85-degree linear gradient behind a composable. daysUntil and hoursUntil both go through
 * parseDate, so a string that fails to parse makes them return null; gradientBackground hands the
 * draw size to drawGradient, which computes the gradient endpoints.
 */
package net.fendevik.feature.prime

import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.geometry.center
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.cos
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

@Suppress("SwallowedException")
fun parseDate(date: String): Date? {
    return try {
        // The pattern has no zone, so the text is read in the device's default time zone.
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).parse(date)
    } catch (e: ParseException) {
        null
    }
}

fun daysUntil(date: String): Int? {
    val parsedDate = parseDate(date) ?: return null

    val currentTimeMillis = Calendar.getInstance().timeInMillis
    // toDays truncates toward zero, so 36 hours ahead gives 1 and a past date gives 0 or less.
    return TimeUnit.MILLISECONDS.toDays(parsedDate.time - currentTimeMillis).toInt()
}

fun hoursUntil(date: String): Int? {
    val parsedDate = parseDate(date) ?: return null

    val currentTimeMillis = Calendar.getInstance().timeInMillis
    val hours = TimeUnit.MILLISECONDS.toHours(parsedDate.time - currentTimeMillis).toInt()
    // Any gap under one hour, ahead or behind, truncates to 0 and is reported as 1.
    return if (hours == 0) 1 else hours
}

fun Modifier.gradientBackground(
    colors: List<Color>,
): Modifier {
    val resolvedDegrees = 85f
    return this.then(
        Modifier.drawBehind {
            drawGradient(
                degrees = resolvedDegrees,
                colors = colors,
                size = size
            )
        }
    )
}

private fun DrawScope.drawGradient(degrees: Float, colors: List<Color>, size: Size) {
    val radians = degrees / 180f * Math.PI
    val cos = cos(radians).toFloat()
    val sin = sin(radians).toFloat()
    val center = size.center

    val radius = sqrt(
        (size.width.toDouble().pow(2).toFloat() + size.height.toDouble().pow(2).toFloat()).toDouble()
    ).toFloat() / 2
    val offset = Offset(center.x + cos * radius, center.y + sin * radius)

    // Clamping into the box and flipping y makes start and end mirror each other through the
    // center; for a 100x100 box the offset is about (56, 120), which clamps to (56, 0), giving
    // start (44, 100) and end (56, 0).
    val clampedOffset = Offset(min(max(offset.x, 0F), size.width) , size.height - min(max(offset.y, 0F), size.height))

    drawRect(
        brush = Brush.linearGradient(
            colors = colors,
            start = Offset(size.width, size.height) - clampedOffset,
            end = clampedOffset
        ),
        topLeft = Offset.Zero,
        size = size
    )
}
