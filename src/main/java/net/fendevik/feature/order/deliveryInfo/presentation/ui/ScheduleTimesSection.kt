/*
 * Shows the currently chosen schedule time and opens the shared bottom sheet when the container is
 * clicked. The title is read from selectedTextState during composition, so this content recomposes
 * whenever the owner of that state writes a new value. The sheet itself is owned by the caller,
 * which supplies the scope used to open it.
 */
package net.fendevik.feature.order.deliveryInfo.presentation.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.deliveryInfo.presentation.ui.components.ChoosingScheduleTimesContainer

internal class ScheduleTimesSection(
    private val selectedTextState: MutableState<String>,
    private val scope: CoroutineScope,
    private val sheetState: ModalBottomSheetState,
) {

    @Composable
    fun renderContent(visibilityScope: AnimatedVisibilityScope) {
        ChoosingScheduleTimesContainer(selectedTimeTitle = selectedTextState.value) {
            showBottomSheet(scope, sheetState)
        }
    }

    companion object {
        private fun showBottomSheet(
            scope: CoroutineScope,
            sheetState: ModalBottomSheetState,
        ) {
            // show() suspends through the sheet's animation, so it is launched in the supplied
            // scope from the non-suspending click callback.
            scope.launch { sheetState.show() }
        }
    }
}
