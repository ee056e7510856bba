/*
 * Acts on the can-add answer: true adds the item to the cart, and then the add-to-cart loading
 * flag is cleared.
 */
package net.fendevik.feature.menu

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update

/** Takes the answer of the can-add check of the item details. */
class ToggleLoadingCollector(private val viewModel: MenuItemDetailsSheetViewModel) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            viewModel.addToCart()
        }
        viewModel.menuState.update {
            // The preparation-time sheet opens only when that check is enabled and adding was
            // refused.
            it.copy(
                isAddToCartLoading = false,
                isAddToCartAllowed = value,
                showPrepTimeBottomSheet = it.isItemPreparationTimeEnabled && !value,
            )
        }
    }
}
