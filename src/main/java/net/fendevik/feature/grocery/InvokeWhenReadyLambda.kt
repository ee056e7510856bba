/*
 * Calls onReady only while add to cart is allowed and not already loading; a null callback does
 * nothing.
 */
package net.fendevik.feature.grocery

internal class InvokeWhenReadyLambda(
    private val viewModel: MenuItemDetailsState,
    private val onReady: (() -> Unit)?,
) {

    fun onReady() {

        if (viewModel.isAddToCartAllowed && !viewModel.isAddToCartLoading) {

            onReady?.invoke()
        }
    }
}
