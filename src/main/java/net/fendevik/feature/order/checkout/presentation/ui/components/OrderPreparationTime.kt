/*
 * Builds a banner message from an epoch-millisecond instant read in the device's time zone, naming
 * the day as today, tomorrow or a day/month/year date, plus a 12-hour time.
 */
package net.fendevik.feature.order.checkout.presentation.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter

import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.OrderBanner

import timber.log.Timber

@Composable
fun OrderEstimatedDelivery(
    epochMillis: Long,
) {
    val context = LocalContext.current

    // Any failure in conversion or formatting is logged and leaves the banner with an empty
    // message.
    val actualPreparationTime = try {
        val scheduledDateTime =
            Instant.ofEpochMilli(epochMillis).atZone(ZoneId.systemDefault()).toLocalDateTime()

        val today = LocalDate.now()
        val scheduledDate = scheduledDateTime.toLocalDate()

        // Compares calendar dates, so 00:30 on the next day counts as tomorrow.
        val dateLabel = when {
            scheduledDate.isEqual(today) -> context.getString(R.string.today)
            scheduledDate.isEqual(today.plusDays(1)) -> context.getString(R.string.tomorrow)
            else -> DateTimeFormatter.ofPattern("dd/MM/yyyy").format(scheduledDate)
        }

        // Renders 14:05 as 2:05 plus the default locale's PM marker.
        val timeOnly = scheduledDateTime.format(DateTimeFormatter.ofPattern("h:mm a"))

        val preparationTimeFormatted =
            context.getString(R.string.delivery_arrival_format, dateLabel, timeOnly)

        context.getString(R.string.all_items_delivered_together, preparationTimeFormatted)
    } catch (e: Throwable) {
        Timber.e(e)
        ""
    }

    OrderBanner(
        message = actualPreparationTime
    )
}
