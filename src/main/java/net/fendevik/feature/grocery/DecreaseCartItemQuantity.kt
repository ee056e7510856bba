/*
 * Removes one unit of an event's item from the cart of the current store and branch.
 */
package net.fendevik.feature.grocery

class DecreaseCartItemQuantity(private val viewModel: GroceryDetailsViewModel, private val item: GroceryEvent) {
    suspend operator fun invoke() {
        // The event must be an ItemIdAction, or the cast throws.
        viewModel.cartRepository.decreaseCartItemQuantityByItemId(
            itemId = (item as ItemIdAction).itemId,
            1,
            restaurantId = viewModel.uiState.value.storeInfo?.id.toString(),
            branchId = viewModel.uiState.value.storeInfo?.branchId.toString()
        )
    }
}
