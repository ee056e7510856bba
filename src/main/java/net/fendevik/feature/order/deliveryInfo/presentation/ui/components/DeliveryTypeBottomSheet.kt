/*
 * Renders a bottom sheet for picking a delivery date and time slot from the location UI state of
 * ConfirmDeliveryLocationViewModel. Nothing appears while loading, an empty list shows a fallback
 * container, and a non-empty list shows dates, then the chosen date's times, then a save button.
 * Picking a date loads its slots and clears the chosen time. Results leave only through
 * onSaveClick, as a formatted label with epoch milliseconds, or an empty label with null.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import java.text.SimpleDateFormat
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.BasePrimaryButton
import net.fendevik.feature.order.deliveryInfo.presentation.model.UiSlot
import net.fendevik.feature.order.deliveryInfo.presentation.ui.manipulator.ConfirmDeliveryLocationViewModel
import org.koin.androidx.compose.koinViewModel

@Composable
fun DeliveryTypeBottomSheet(
    model: ConfirmDeliveryLocationViewModel = koinViewModel(),
    onSaveClick: (String, Long?) -> Unit
) {
    rememberCoroutineScope()
    val state by remember { model.locationUiState }
    // Holds the slots of the picked date; while it is empty the time heading and list stay hidden.
    var selectedDates by remember { mutableStateOf(listOf<UiSlot>()) }
    var isASAP by remember {
        mutableStateOf(false)
    }
    var selectedTime by remember {
        // Zero means no time is chosen, which keeps the save button disabled unless isASAP is set.
        mutableStateOf(0L)
    }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(15.dp),
        horizontalAlignment = Alignment.Start
    ) {
        Spacer(modifier = Modifier.padding(10.dp))
        // If loading has finished and items is null, none of these branches match and only the
        // spacer is shown.
        if (state.isLoading) {
            // Nothing is shown while the dates are loading
        } else if (state.items?.isEmpty() == true) {
            NoAvailableDateTimeContainer { onSaveClick("", null) }
        } else if (!state.items.isNullOrEmpty()) {
            AnimatedVisibility(visible = !isASAP) {
                SubTitle(text = stringResource(id = R.string.choose_delivery_date))
            }
            AnimatedVisibility(visible = !isASAP) {
                DatesList(items = state.items ?: emptyList()) {
                    if (it != null) {
                        // Uses the view model's selected date slots, or the clicked item alone if
                        // there are none, then clears the time so a time from the previous date
                        // cannot be saved.
                        selectedDates = model.selectedDate.value?.slots ?: listOf(it)
                        selectedTime = 0L
                    }
                }
            }
            AnimatedVisibility(visible = selectedDates.isNotEmpty() && !isASAP) {
                SubTitle(text = stringResource(id = R.string.choose_delivery_time))
            }
            AnimatedVisibility(visible = selectedDates.isNotEmpty() && !isASAP) {
                TimesList(items = selectedDates) {
                    selectedTime = it.orderAt
                }
            }
            // Since && binds tighter than ||, this is enabled when a time is chosen or isASAP is
            // true.
            BasePrimaryButton(
                label = stringResource(R.string.save),
                enabled = (!isASAP) && selectedTime != 0L || isASAP

            ) {
                if (isASAP) {
                    onSaveClick("", null)
                } else {
                    onSaveClick(
                        formatDate(selectedTime.toString()) ?: return@BasePrimaryButton,
                        selectedTime
                    )
                }
            }
            Spacer(modifier = Modifier.padding(10.dp))
        }
    }
}

/**
 * Reads the string as epoch milliseconds and formats it with the default locale and time zone on a
 * 12-hour clock, so 13:05 shows as 01:05 PM; non-numeric input makes toLong throw.
 */
fun formatDate(date: String): String? {
    val dateFormat = SimpleDateFormat("EEEE, dd MMM hh:mm a")
    val formattedDate = dateFormat.format(date.toLong())
    return formattedDate
}
