/*
 * Private no-op extension on CheckoutViewModel; calling it has no effect.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

private suspend fun CheckoutViewModel.promptHostAddress() {
    // Intentionally does nothing
}
