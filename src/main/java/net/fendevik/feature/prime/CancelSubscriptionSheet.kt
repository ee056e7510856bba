/*
 * Shows the cancel-subscription bottom sheet only while show is true, fully expanded and without a
 * drag handle, and fills it with CancelSubscriptionSheetContent, passing both button callbacks
 * straight through.
 */
package net.fendevik.feature.prime

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun showCancelSubscriptionSheet(
    show: Boolean,
    onDismiss: (() -> Unit)? = null,
    onKeepSubscriptionClick: () -> Unit,
    onCancelSubscriptionClick: () -> Unit,
) {
    // Nothing is composed while show is false, so the sheet leaves the screen only when the caller
    // sets show to false.
    if (show) {
        FendevikBottomSheet(
            containerColor = EvolvTheme.colors.bg.primary.default,
            onDismissRequest = onDismiss,
            hideSheetOnStateChanged = true,
            skipPartiallyExpanded = true,
            contentPadding = PaddingValues(
                top = EvolvTheme.spacing.deer,
                bottom = EvolvTheme.spacing.cow,
            ),
            verticalArrangement = Arrangement.Center,
            dragHandle = null,
        ) {
            // A new content object is built on each recomposition; it keeps nothing but the two
            // callbacks.
            CancelSubscriptionSheetContent(
                onKeepSubscriptionClick = onKeepSubscriptionClick,
                onCancelSubscriptionClick = onCancelSubscriptionClick,
            ).renderContent()
        }
    }
}
