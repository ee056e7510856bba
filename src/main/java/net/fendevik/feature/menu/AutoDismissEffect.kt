/*
 * Once adding to cart is allowed and no longer loading, invokes the dismiss callback and then
 * stores the tap vibration pattern in the shared state; otherwise it does nothing.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.MutableState

class AutoDismissEffect(
    private val viewModel: MenuItemDetailsState,
    private val onDismissed: (() -> Unit)?,
    private val dismissState: MutableState<LongArray>
) {
    fun dismissIfDone() {
        if (viewModel.isAddToCartAllowed == true && viewModel.isAddToCartLoading == false) {
            onDismissed?.invoke()
            dismissState.value = VibrationPatterns.tapPattern
        }
    }
}
