/*
 * Shows delivery dates as a horizontal lazy row and time slots as a four-column lazy grid, with
 * the selection for both held in the shared view model. Each public composable hands off to a
 * private scope extension. That extension marks an item as selected when it equals the model's
 * current value, and passes on a select callback and a click callback. A date click forwards that
 * date's first slot to the caller, and a time click forwards the slot itself.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.itemsIndexed
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiScheduleOrderDatesResponseItem
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiSlot
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.ConfirmDeliveryLocationViewModel
import org.koin.androidx.compose.koinViewModel

/**
 * The select callback writes the chosen date into selectedDate, so the row's highlight follows the
 * model rather than local state.
 */
@Composable
fun DatesList(
    model: ConfirmDeliveryLocationViewModel = koinViewModel(),
    items: List<UiScheduleOrderDatesResponseItem>,
    onItemClick: (UiSlot) -> Unit,
) {
    LazyRow(
        modifier = Modifier.fillMaxWidth(),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)
    ) {
        populateDatesRow(
            items,
            model = model,
            { model.selectedDate.value = it },
            onItemClick
        )
    }
}

@Composable
fun TimesList(
    model: ConfirmDeliveryLocationViewModel = koinViewModel(),
    items: List<UiSlot>,
    onItemClick: (UiSlot) -> Unit,
) {
    // With four fixed columns, six slots fill one full row plus two cells on the next;
    // Alignment.End pushes that partial row toward the end edge.
    LazyVerticalGrid(
        modifier = Modifier.fillMaxWidth(),
        columns = GridCells.Fixed(4),
        contentPadding = PaddingValues(start = 10.dp, end = 10.dp),
        verticalArrangement = Arrangement.spacedBy(10.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp, Alignment.End)
    ) {
        // The select callback stores the slot in selectedTime, which TimeItem highlighting then
        // reads back.
        populateTimesGrid(
            items,
            model = model,
            { model.selectedTime.value = it },
            onItemClick
        )
    }
}

private fun LazyListScope.populateDatesRow(
    list: List<UiScheduleOrderDatesResponseItem>,
    model: ConfirmDeliveryLocationViewModel,
    onSelect: (UiScheduleOrderDatesResponseItem) -> Unit,
    onItemClick: (UiSlot) -> Unit,
) {
    itemsIndexed(list, key = ::itemKey) { _, item ->
        val isSelected = item == model.selectedDate.value
        Modifier.clickable { model.selectedDate.value = item }
        // Picking a date hands its first slot on
        DateItem(item, isSelected, onSelect, { onItemClick(it.slots[0]) })
    }
}

private fun LazyGridScope.populateTimesGrid(
    list: List<UiSlot>,
    model: ConfirmDeliveryLocationViewModel,
    onSelect: (UiSlot) -> Unit,
    onItemClick: (UiSlot) -> Unit,
) {
    // No key is given, so grid items are identified by position.
    itemsIndexed(list) { _, slot ->
        val isSelected = slot == model.selectedTime.value
        Modifier.clickable { model.selectedTime.value = slot }
        TimeItem(slot, isSelected, onSelect, { onItemClick(it) })
    }
}

/**
 * Adding the index keeps keys unique when two items share a slotDate, for example index 2 gives
 * "2-" followed by the date.
 */
private fun itemKey(
    index: Int,
    item: UiScheduleOrderDatesResponseItem,
) = "$index-${item.slotDate}"
