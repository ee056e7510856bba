/*
 * Removes a selected grocery item from the cart of the store held in the view model's state.
 */
package net.fendevik.feature.grocery

class RemoveCartItemAction(private val viewModel: GroceryDetailsViewModel, private val item: GroceryEvent) {
    suspend operator fun invoke() {
        // Throws ClassCastException unless item is a SelectedItemAction.
        viewModel.cartRepository.removeCartItemByItemId(
            (item as SelectedItemAction).itemId,
            viewModel.uiState.value.storeInfo?.id.toString(),
            viewModel.uiState.value.storeInfo?.branchId.toString(),
        )
    }
}
