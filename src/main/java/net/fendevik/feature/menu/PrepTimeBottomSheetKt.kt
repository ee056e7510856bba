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
    // The sheet only stays in composition while visible is true; setting it false removes it, so
    // it is not an animated dismiss.
    if (visible) {
        FendevikBottomSheet(
            onDismiss = { onDismiss?.invoke() },
            showCloseIcon = true,
            backgroundColor = EvolvTheme.colors.bg.primary.default,
            hasFixedHeight = true,
            contentPadding = PaddingValues(
                horizontal = EvolvTheme.spacing.cat,
                vertical = EvolvTheme.spacing.ant
            ),
            verticalArrangement = Arrangement.Center,

            ) {
            // This resolves to the overload without visible, because this one has no default for
            // visible; it is not a recursive call.
            PrepTimeBottomSheet(
                isUnavailable = isUnavailable,
                prepTime = prepTime,
                onConfirm = onConfirm,
            )
        }
    }
}
