/*
 * Shows the change-contact error held in the state as an error toast; with no error nothing is
 * shown, but the field is still reset to null.
 */
package net.fendevik.feature.order.trackDriver.presentation.ui

import android.content.Context
import androidx.compose.runtime.State
import net.fendevik.core.ui.extensions.toastError
import net.fendevik.feature.order.trackDriver.presentation.ui.manipulator.ChangeContactState

suspend fun contactErrorToastEffect(
    contactState: State<ChangeContactState>,
    context: Context,
) {
    contactState.value.error?.let {
        context.toastError(it)
    }
    // Clear the error once it has been shown
    contactState.value.error = null
}
