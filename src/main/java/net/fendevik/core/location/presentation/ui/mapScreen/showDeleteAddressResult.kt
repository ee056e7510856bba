/*
 * Turns the outcome in a DeleteAddressState into a toast: a success message, a fixed error text,
 * or the state's own error string.
 */
package net.fendevik.core.location.presentation.ui.mapScreen

import android.app.Activity
import android.content.Context

import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.DeleteAddressState
import net.fendevik.core.ui.extensions.toast
import net.fendevik.core.ui.extensions.toastError

/**
 * The context must be an Activity whenever a resource string is needed, or the cast throws
 * ClassCastException.
 */
suspend fun showDeleteAddressResult(
    deleteAddressState: DeleteAddressState, context: Context
) {
    // If deleteResult is neither true nor false, no toast is shown.
    if (deleteAddressState.deleteResult == true) {
        // Show success message
        context.toast((context as Activity).resources.getString(R.string.lbl_address_deleted_successfully))
    } else if (deleteAddressState.deleteResult == false) {
        // Show error
        if (deleteAddressState.error == "E") {
            // The error value "E" selects the localized generic message instead of the raw string.
            context.toastError((context as Activity).resources.getString(R.string.lbl_delete_address_err))
        } else {
            context.toastError(deleteAddressState.error)
        }
    }
}
