/*
 * Shows a pre-payment error with retry and close actions. Retry copies the latest message from
 * stateOfMessage into errorMessage and shows the sheet; close clears errorMessage and hides the
 * sheet. Each click launches a coroutine on the supplied scope that runs one of the two private
 * suspend functions below, because show and hide suspend while the sheet animates. errorMessage is
 * both the displayed text and what those functions write, so the text always matches the last
 * action.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import net.fendevik.feature.order.R
import net.fendevik.feature.order.core.ui.prepay.PrePaymentStatus

/**
 * errorMessage is read for display and written by the actions; stateOfMessage is only read, as the
 * source that retry copies from.
 */
internal class PaymentErrorSheetContent(
    val scope: CoroutineScope,
    val sheetState: ModalBottomSheetState,
    val errorMessage: MutableState<String?>,
    val stateOfMessage: State<String?>
) {
    /**
     * Both click handlers launch on the given scope, so the sheet work runs on that scope's
     * lifetime and the click returns at once.
     */
    @OptIn(ExperimentalMaterialApi::class)
    @Composable
    fun PrePaymentContent() {
        // While errorMessage is null the text falls back to the order-still-waiting string, so
        // after a close clears it, that fallback is shown.
        PrePaymentStatus(modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 8.dp),
            title = stringResource(id = R.string.lbl_error),
            text = errorMessage.value ?: stringResource(R.string.order_is_still_waiting),
            onRetry = {
                showErrorSheet(
                    scope = scope,
                    sheetState = sheetState,
                    errorMessage,
                    stateOfMessage
                )
            }, onClose = {
            // The close action is separate from onRetry and goes through a different path.
            showSheetFromAction(
                scope = scope,
                sheetState = sheetState,
                errorMessage,
                stateOfMessage
            )
        })
    }

    @OptIn(ExperimentalMaterialApi::class)
    companion object {
        private fun showErrorSheet(
            scope: CoroutineScope,
            sheetState: ModalBottomSheetState,
            errorMessage: MutableState<String?>,
            stateOfMessage: State<String?>
        ) {
            // Launching is needed because show is a suspend function and the click handler is not
            // a coroutine.
            scope.launch {
                errorSheetAction(sheetState = sheetState, errorMessage, stateOfMessage)
            }
        }

        private fun showSheetFromAction(
            scope: CoroutineScope,
            sheetState: ModalBottomSheetState,
            errorMessage: MutableState<String?>,
            stateOfMessage: State<String?>
        ) {
            scope.launch {
                sheetFromActionAction(sheetState = sheetState, errorMessage, stateOfMessage)
            }
        }
    }
}

/**
 * Retry of the pre-payment status: shows the latest message and opens the sheet again.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun errorSheetAction(
    sheetState: ModalBottomSheetState,
    errorMessage: MutableState<String?>,
    stateOfMessage: State<String?>
) {
    // The message is set before show, so the sheet opens with the new text in place; if the latest
    // message is null, the waiting fallback shows instead.
    errorMessage.value = stateOfMessage.value
    sheetState.show()
}

/**
 * Close of the pre-payment status: clears the message and hides the sheet.
 */
@OptIn(ExperimentalMaterialApi::class)
private suspend fun sheetFromActionAction(
    sheetState: ModalBottomSheetState,
    errorMessage: MutableState<String?>,
    @Suppress("UNUSED_PARAMETER") stateOfMessage: State<String?>
) {
    // The message is cleared before hide, so the text switches to the waiting fallback while the
    // sheet is still closing.
    errorMessage.value = null
    sheetState.hide()
}
