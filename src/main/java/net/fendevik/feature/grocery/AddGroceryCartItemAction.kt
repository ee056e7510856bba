/*
 * Adds one unit of a grocery item to the cart when it is tapped. Depending on the item's quantity,
 * it either creates a new cart entry from the UI item and the given restaurant or raises the
 * quantity of the entry already in the cart. All cart writes go through the view model's cart
 * repository.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class AddGroceryCartItemAction(
    private val params: UIGroceryItem,
    private val viewModel: GroceryDetailsViewModel,
    private val restaurant: DomainCartRestaurant,
    private val item: GroceryEvent,
) {
    suspend operator fun invoke() {
        // First unit of this item: add it to the cart; otherwise bump the existing quantity.
        if (params.quantity <= 1) {
            // Quantity 0 or 1 takes this path. The entry is stored with quantity 1, empty variant
            // id and name, and no choices or options. The UI item's original and discount prices
            // fill both the variant and item prices. Restaurant and branch ids come from the
            // constructor's restaurant.
            viewModel.cartRepository.addCartItem(
                item = AddCartItem(
                    itemId = params.getItemId(),
                    name = params.getItemName(),
                    image = params.image,
                    variantId = "",
                    variantName = "",
                    variantOriginalPrice = params.originalPrice,
                    variantDiscountPrice = params.discountPrice,
                    choices = emptyList(),
                    options = emptyList(),
                    restaurantId = restaurant.id,
                    branchId = restaurant.branchId,
                    quantity = 1,
                    originalPrice = params.originalPrice,
                    discountPrice = params.discountPrice,
                    isHaveValidDiscount = params.isHaveValidDiscount,
                    status = null,
                    preparationTimeInMinutes = params.preparationTimeInMinutes,
                ),
                restaurant = restaurant,
            )
        } else {
            // A quantity of 2 or more adds exactly 1. The id comes from item, which must be a
            // GroceryItemWrapper or the cast throws. Store ids come from the view model's current
            // storeInfo rather than restaurant, and a null storeInfo passes the text "null".
            viewModel.cartRepository.increaseCartItemQuantityByItemId(
                itemId = (item as GroceryItemWrapper).item.getItemId(),
                quantity = 1,
                restaurantId = viewModel.uiState.value.storeInfo?.id.toString(),
                branchId = viewModel.uiState.value.storeInfo?.branchId.toString(),
            )
        }
    }
}
