/*
 * Shows a bottom sheet announcing a sent gift, with no drag handle and no partially expanded
 * state, but only while isSuccess is true. Dismissal goes through onDismiss. GiftSentSheetContent
 * is centred between themed top and bottom padding. isPlaying, message and the isFinished callback
 * pass through unchanged, so the content reports completion straight to the caller.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun GiftSentSheet(
    isSuccess: Boolean,
    onDismiss: (() -> Unit)? = null,
    isPlaying: Boolean,
    message: String,
    isFinished: (Boolean) -> Unit,
) {
    if (isSuccess) {
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            hideSheetOnStateChanged = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                top = EvolvTheme.spacing.deer,
                bottom = EvolvTheme.spacing.cow
            ),
            verticalArrangement = Arrangement.Center,
            dragHandle = null,
        ) {
            // isSuccess is always true here.
            GiftSentSheetContent(
                isSuccess = isSuccess,
                isPlaying = isPlaying,
                onFinished = isFinished,
                message = message
            )
        }
    }
}
