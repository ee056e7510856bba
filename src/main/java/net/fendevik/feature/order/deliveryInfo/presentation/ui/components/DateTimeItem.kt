/*
 * Renders two fixed-size rounded chips, one for a delivery date and one for a time slot. Each chip
 * formats a millisecond timestamp from its item as text and turns its border and text red when
 * selected. On tap, it passes the item to two callbacks, one after the other, through a matching
 * invoke helper.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import net.fendevik.feature.order.core.theme.black
import net.fendevik.feature.order.core.theme.blue
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiScheduleOrderDatesResponseItem
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiSlot

/**
 * Shows slotDate with the pattern "EEE dd". In an English default locale, a Tuesday the 5th reads
 * "Tue 05". SimpleDateFormat is built without a locale, so the day name follows the device
 * default. Locale.ENGLISH is given only to the Calendar.
 */
@Composable
fun DateItem(
    itemData: UiScheduleOrderDatesResponseItem,
    isSelected: Boolean,
    onItemClick: (UiScheduleOrderDatesResponseItem) -> Unit,
    onReturnItemClick: (UiScheduleOrderDatesResponseItem) -> Unit
) {
    // The 79×32 dp size and 10 dp corners are the same as in TimeItem. This keeps date and time
    // chips lined up in a grid or row.
    Box(
        modifier = Modifier
            .width(79.dp)
            .height(32.dp)
            .border(1.dp, if (isSelected) Color.Red else blue, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable { invokeDateItemClicks(onItemClick, itemData, onReturnItemClick) },
        contentAlignment = Alignment.TopStart,
        content = {
            val simpleDateFormat = SimpleDateFormat("EEE dd")
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.timeInMillis = itemData.slotDate
            Text(
                simpleDateFormat.format(calendar.time),
                modifier = Modifier
                    .padding(5.dp)
                    .align(Alignment.Center),
                color = if (isSelected) Color.Red else black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 17.sp,
            )
        },
    )
}

/**
 * onItemClick always runs before onReturnItemClick, with the same item. If the first callback
 * throws, the second is not called.
 */
fun invokeDateItemClicks(
    onItemClick: (UiScheduleOrderDatesResponseItem) -> Unit,
    item: UiScheduleOrderDatesResponseItem,
    onReturnItemClick: (UiScheduleOrderDatesResponseItem) -> Unit
) {
    onItemClick(item)
    onReturnItemClick(item)
}

/**
 * Same chip as DateItem, but it formats orderAt on a 12-hour clock. A time of 14:05 shows as
 * "02:05 PM" in an English default locale.
 */
@Composable
fun TimeItem(
    itemData: UiSlot,
    isSelected: Boolean,
    onItemClick: (UiSlot) -> Unit,
    onReturnItemClick: (UiSlot) -> Unit
) {
    Box(
        modifier = Modifier
            .width(79.dp)
            .height(32.dp)
            .border(1.dp, if (isSelected) Color.Red else blue, RoundedCornerShape(10.dp))
            .clip(RoundedCornerShape(10.dp))
            .background(Color.White)
            .clickable { invokeTimeItemClicks(onItemClick, itemData, onReturnItemClick) },
        contentAlignment = Alignment.TopStart,
        content = {
            val simpleDateFormat = SimpleDateFormat("hh:mm a")
            val calendar = Calendar.getInstance(Locale.ENGLISH)
            calendar.timeInMillis = itemData.orderAt
            Text(
                simpleDateFormat.format(calendar.time),
                modifier = Modifier
                    .padding(5.dp)
                    .align(Alignment.Center),
                color = if (isSelected) Color.Red else black,
                fontSize = 12.sp,
                fontWeight = FontWeight.Normal,
                lineHeight = 17.sp,
            )
        },
    )
}

/**
 * Keeps the same order as invokeDateItemClicks: onItemClick first, then onReturnItemClick.
 */
fun invokeTimeItemClicks(
    onItemClick: (UiSlot) -> Unit,
    slot: UiSlot,
    onReturnItemClick: (UiSlot) -> Unit
) {
    onItemClick(slot)
    onReturnItemClick(slot)
}
