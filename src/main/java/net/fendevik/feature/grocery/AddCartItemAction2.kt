package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class AddCartItemAction2(
    private val params: UIGroceryItem,
    private val viewModel: GroceryDetailsViewModel,
    private val restaurant: DomainCartRestaurant,
    private val item: GroceryEvent,
) {
    suspend operator fun invoke() {
        // First unit of this item: add it to the cart; otherwise bump the existing quantity.
        if (params.quantity <= 1) {
            // A new line always starts at quantity 1, so its totals equal the unit prices. For
            // example, originalPrice 12.0 and discountPrice 9.5 give totals of 12.0 and 9.5. Note
            // and description stay empty.
            viewModel.cartRepository.addCartItem(
                cartItem = AddCartItem(
                    itemId = params.getItemId(),
                    itemName = params.getItemName(),
                    itemImage = params.image,
                    note = "",
                    description = "",
                    originalPrice = params.originalPrice,
                    price = params.discountPrice,
                    modifierGroups = emptyList(),
                    nestedModifierGroups = emptyList(),
                    restaurantId = restaurant.id,
                    restaurantBranchId = restaurant.branchId,
                    itemQuantity = 1,
                    originalTotalPrice = params.originalPrice,
                    totalPrice = params.discountPrice,
                    isHaveValidDiscount = params.isHaveValidDiscount,
                    restaurantName = "",
                    preparationTimeInMinutes = params.preparationTimeInMinutes,
                ),
                restaurant = restaurant,
            )
        } else {
            // Adds exactly one unit. Here item must be a GroceryEvent.GroceryItemWrapper or the
            // cast throws, and the item id comes from the event rather than from params.
            viewModel.cartRepository.increaseCartItemQuantityByItemId(
                itemId = (item as GroceryEvent.GroceryItemWrapper).item.itemId,
                quantity = 1,
                restaurantId = viewModel.uiState.value.storeInfo?.id.toString(),
                branchId = viewModel.uiState.value.storeInfo?.branchId.toString(),
            )
        }
    }
}
