/*
 * Shows a Material confirmation dialog with a title, a message and red button labels. Both buttons
 * report through the caller's callbacks, and the caller decides whether the dialog stays shown.
 */
package net.fendevik.core.location.presentation.ui.saveNewAddress

import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import net.fendevik.core.location.R
import net.fendevik.core.location.presentation.theme.Red

/**
 * The label defaults are read from the lbl_remove and lbl_cancel string resources during
 * composition.
 */
@Composable
fun CustomAlertDialog(
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
    title: String,
    text: String,
    confirmButtonText: String = stringResource(id = R.string.lbl_remove),
    dismissButtonText: String = stringResource(id = R.string.lbl_cancel),
) {
    // Tapping outside or pressing back calls onDismiss, like the dismiss button. An empty
    // dismissButtonText leaves the dismiss slot blank, so only the confirm button shows.
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            TextButton({ onConfirm() }) {
                Text(
                    confirmButtonText,
                    color = Red
                )
            }
        },
        dismissButton = {
            if (dismissButtonText != "")
                TextButton(onDismiss) {
                    Text(
                        dismissButtonText,
                        color = Red
                    )
                }
        },
        title = { Text(title) },
        text = { Text(text) }
    )
}
