/*
 * Closes the bottom sheet once the item is visible, has at least one variant and may be dismissed;
 * it never reopens it, and reruns whenever one of those three inputs changes.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState

@Composable
internal fun AutoHideEffect(
    isItemVisible: Boolean,
    variantsCount: Int,
    allowDismiss: Boolean,
    modalBottomSheetVisible: MutableState<Boolean>
) {
    LaunchedEffect(isItemVisible, variantsCount, allowDismiss) {
        if (isItemVisible && variantsCount >= 1 && allowDismiss) {
            modalBottomSheetVisible.value = false
        }
    }
}
