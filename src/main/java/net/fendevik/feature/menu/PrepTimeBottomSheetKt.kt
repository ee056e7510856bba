/*
 * Shows the prep-time bottom sheet only while visible is true. It passes the unavailable flag, the
 * prep time text and the confirm callback to a content object that draws the sheet body. Dismiss
 * requests, including back press, call onDismiss if one is given. onDismiss is not forwarded to
 * the content, so only onConfirm reaches the sheet body.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.bottomsheet.FendevikBottomSheet

@Composable
fun PrepTimeBottomSheet(
    visible: Boolean,
    isUnavailable: Boolean = false,
    prepTime: String,
    onDismiss: (() -> Unit)? = null,
    onConfirm: (() -> Unit)? = null
) {
    // When visible is false nothing is emitted, so the sheet leaves composition and its remembered
    // state is dropped.
    if (visible) {
        FendevikBottomSheet(
            onDismissRequest = { onDismiss?.invoke() },
            shouldDismissOnBackPress = true,
            containerColor = EvolvTheme.colors.bg.primary.default,
            hasMinHeight = true,
            contentPadding = PaddingValues(
                horizontal = EvolvTheme.spacing.cat,
                vertical = EvolvTheme.spacing.ant
            ),
            verticalArrangement = Arrangement.Center,

            ) {
            // This builds the sheet's content class, which has no visible; it is not a recursive
            // call.
            PrepTimeBottomSheet(
                isUnavailable = isUnavailable,
                prepTime = prepTime,
                onConfirm = onConfirm,
            ).run { Content() }
        }
    }
}
