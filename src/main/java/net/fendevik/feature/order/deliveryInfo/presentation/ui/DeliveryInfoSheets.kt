package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope

/**
 * The schedule row of the delivery-info screen: shows the chosen time and opens the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun AnimatedVisibilityScope.DeliveryScheduleSheet(
    scheduleTime: MutableState<String>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    ScheduleTimesSection(scheduleTime, coroutineScope, sheetState).renderContent(this)
}

/**
 * The content of the schedule sheet. A saved choice fills the label and the chosen time (epoch
 * milliseconds, null for "as soon as possible") and closes the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun ColumnScope.DeliveryTypeSheet(
    expandedState: MutableState<Boolean>,
    scheduleTime: MutableState<String>,
    selectedScheduledTime: MutableState<Long?>,
    coroutineScope: CoroutineScope,
    sheetState: ModalBottomSheetState,
) {
    val expandedRef = remember(expandedState) {
        Ref.ObjectRef<MutableState<Boolean>>().apply { element = expandedState }
    }
    DeliveryTypeSelection(expandedRef, scheduleTime, selectedScheduledTime, coroutineScope, sheetState)
        .renderContent(this)
}

/**
 * Warning shown while the minimum-offer feature is on.
 */
@Composable
internal fun AnimatedVisibilityScope.MinimumOfferWarningContent(message: String) {
    RangeWarningMessage(message).renderContent(this)
}

/**
 * Warning about high delivery charges, shown while the minimum-offer feature is off.
 */
@Composable
internal fun AnimatedVisibilityScope.DeliveryChargeWarningContent(message: String) {
    HighChargesWarningMessage(message).renderContent(this)
}
