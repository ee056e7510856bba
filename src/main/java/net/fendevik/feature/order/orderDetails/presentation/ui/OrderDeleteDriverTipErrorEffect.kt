/*
 * Shows a pending delete-driver-tip error as an error toast, then clears it on the shared state
 * object. If the error is null, invoke does nothing.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.DeleteDriverTipState

internal class OrderDeleteDriverTipErrorEffect(private val context: Context,
                                               private val deleteDriverTipState: State<DeleteDriverTipState>

) {
     operator fun invoke(scope: CoroutineScope) {
         if (deleteDriverTipState.value.error != null) {
             context.toastError(deleteDriverTipState.value.error?:"")
             // The error is cleared only after the toast, so each failure appears once even if
             // invoke runs again before a new error arrives.
             deleteDriverTipState.value.error = null
         }

    }
}
