/*
 * Shows an image in a Compose Dialog, where the caller's onDismiss serves both the dialog's
 * dismiss requests, including back press, and the content's close action, so only the caller
 * decides visibility.
 */
package net.fendevik.core.ui.sharedcomponent.popup

import androidx.compose.runtime.Composable
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

import net.fendevik.core.ui.FullScreenImagePopupContent

@Composable
fun FullScreenImagePopup(
    onDismiss: () -> Unit,
    imageUrl: String,
    itemName: String,
    placeholderRes: Int,
    errorRes: Int,
    iconRes: Int
) {
    Dialog(
        onDismissRequest = onDismiss,
        properties = DialogProperties(dismissOnBackPress = true)
    ) {
        // The item name doubles as the image's content description.
        FullScreenImagePopupContent(
            imageUrl = imageUrl,
            contentDescription = itemName,
            placeholderRes = placeholderRes,
            errorRes = errorRes,
            closeIconRes = iconRes,
            onClose = onDismiss
        )
    }
}
