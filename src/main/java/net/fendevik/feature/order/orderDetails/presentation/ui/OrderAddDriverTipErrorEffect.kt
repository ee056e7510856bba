/*
 * Shows a pending add-driver-tip error as an error toast, then sets the error back to null on the
 * shared state object. Nothing happens while the error is null.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.AddDriverTipState

internal class OrderAddDriverTipErrorEffect(private val context: Context,
                                            private val addDriverTipState: State<AddDriverTipState>

) {
     operator fun invoke(scope: CoroutineScope) {
         if (addDriverTipState.value.error != null) {
             context.toastError(addDriverTipState.value.error?:"")
             // The reset runs after the toast, so a later invoke does not show the same error a
             // second time.
             addDriverTipState.value.error = null
         }

    }
}
