/*
 * Shows the contact options inside FendevikBottomSheet, passing the callbacks straight through.
 * onDismissRequest serves both as the sheet's dismiss callback and as the cancel action.
 */
package net.fendevik.core.ui.bottomsheet

import androidx.compose.runtime.Composable

@Composable
fun ContactUsBottomSheet(
    fendevikContactNumber: String,
    showNoonOption: Boolean,
    onDismissRequest: () -> Unit,
    noonContactClicked: () -> Unit,
    fendevikContactClicked: () -> Unit
) {
    FendevikBottomSheet(onDismissRequest = onDismissRequest) {

        // The full package path is needed because this function has the same simple name.
        net.fendevik.core.ui.ContactUsBottomSheet(
            onNoonOptionClick = noonContactClicked,
            onFendevikOptionClick = fendevikContactClicked,
            showNoonOption = showNoonOption,
            contactName = fendevikContactNumber,
            onCancel = onDismissRequest).run { Content() }
    }
}
