/*
 * Places items top-down in a column while pinning the last item to the bottom edge, and formats a
 * minute count as localized hour and minute text. The arrangement fills Compose's output positions
 * in place; the formatter returns null when there is nothing to show.
 */
package net.fendevik.feature.order.cart.presentation.core.ui

import android.content.Context

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.Density

import net.fendevik.feature.order.R

internal val BottomAlignedLastItemArrangement = object : Arrangement.Vertical {
    override fun Density.arrange(
        totalSize: Int,
        sizes: IntArray,
        outPositions: IntArray
    ) {
        var currentPosition = 0
        val contentTotalHeight = sizes.sum()

        // Space left below the stacked content, clamped at zero so overflowing content gets no
        // negative gap; e.g. totalSize 500 and sizes [100, 150, 50] give 200.
        val emptySpaceHeight = (totalSize - contentTotalHeight).coerceAtLeast(0)

        sizes.forEachIndexed { index, size ->
            if (index == sizes.lastIndex) {
                // Only the last item is pushed down by the leftover space, so in the example it
                // starts at 250 + 200 = 450 and ends at 500.
                outPositions[index] = currentPosition + emptySpaceHeight
            } else {
                outPositions[index] = currentPosition
                currentPosition += size
            }
        }
    }
}

fun Context.formatDuration(duration: Long): String? {
    if (duration <= 0) return null

    // The input is read as minutes: 135 becomes 2 hours and 15 minutes.
    val hours = duration / 60
    val minutes = duration % 60

    val hoursText = if (hours > 0) {
        this.resources.getQuantityString(R.plurals.hours_plural, hours.toInt(), hours)
    } else { null }

    val minutesText = if (minutes > 0) {
        getString(R.string.minutes, minutes.toInt(), minutes)
    } else { null }

    // A zero part is dropped, so 120 returns only the hours text.
    return when {
        hoursText != null && minutesText != null -> "$hoursText $minutesText"

        hoursText != null -> hoursText

        minutesText != null -> minutesText

        else -> null
    }
}
