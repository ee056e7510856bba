/*
 * Reacts to the pay-with-wallet state. Any error is shown as a toast. Any non-null isSuccess,
 * whether true or false, opens the bottom sheet. Neither field is cleared, so each invoke repeats
 * both actions.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.PayWithWalletState

internal class OrderPayWithWalletEffect(
    private val payWithWalletState: State<PayWithWalletState>,
    private val context: Context,
    private val sheetState: ModalBottomSheetState
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        payWithWalletState.value.error?.let {
            context.toastError(it)
        }
        if (payWithWalletState.value.isSuccess != null) {
            // show suspends until the sheet animation completes, which is why invoke is a suspend
            // function.
            sheetState.show()
        }
    }
}
