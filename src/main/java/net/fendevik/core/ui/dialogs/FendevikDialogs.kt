/*
 * Shows a modal alert dialog on the theme's primary background, with the title, message and button
 * texts wrapped in shared dialog parts. The caller controls whether it is visible by composing it
 * or leaving it out.
 */
package net.fendevik.core.ui.dialogs

import androidx.compose.material3.AlertDialog
import androidx.compose.runtime.Composable
import androidx.compose.ui.window.DialogProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.DialogConfirmButton
import net.fendevik.core.ui.DialogDismissButton
import net.fendevik.core.ui.DialogMessageContent
import net.fendevik.core.ui.DialogTitleText
import net.fendevik.core.ui.asComposable

@Composable
fun FendevikDialog(
    title: String,
    message: String,
    confirmButton: String,
    dismissButton: String? = null,
    isCancelable: Boolean = false,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {},
) {
    // Back presses and outside taps reach onDismiss only when isCancelable is true. A null
    // dismissButton leaves that button out, and neither callback closes the dialog by itself.
    AlertDialog(
        onDismissRequest = { onDismiss() },
        confirmButton = DialogConfirmButton(confirmButton, onConfirm).asComposable(),
        dismissButton = dismissButton?.let { text -> DialogDismissButton(text, onDismiss).asComposable() },
        title = DialogTitleText(title).asComposable(),
        text = {
            DialogMessageContent(text = message)
        },
        containerColor = EvolvTheme.colors.bg.primary.default,
        properties = DialogProperties(
            dismissOnBackPress = isCancelable,
            dismissOnClickOutside = isCancelable,
        )
    )
}
