/*
 * Puts one more unit of a grocery item into the cart through the view model's cart repository. The
 * item's quantity decides whether a new cart line is built or an existing line is raised.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

internal class AddToCartLambda(
    private val params: UIGroceryItem,
    private val viewModel: GroceryViewModel,
    private val restaurant: DomainCartRestaurant,
) {
    suspend operator fun invoke() {
        // Quantities of 1 or less, zero included, create the line; a quantity of 3, for example,
        // goes to the increase branch instead.
        if (params.quantity <= 1) {
            // With no variant chosen, the variant prices repeat the item's base prices.
            viewModel.cartRepository.addCartItem(
                item = AddCartItem(
                    itemId = params.getItemId(),
                    name = params.getItemName(),
                    image = params.image,
                    variantId = "",
                    variantName = "",
                    originalPrice = params.originalPrice,
                    discountPrice = params.discountPrice,
                    choices = emptyList(),
                    options = emptyList(),
                    restaurantId = restaurant.id,
                    branchId = restaurant.branchId,
                    quantity = 1,
                    variantOriginalPrice = params.originalPrice,
                    variantDiscountPrice = params.discountPrice,
                    isHaveValidDiscount = params.isHaveValidDiscount,
                    status = null,
                    preparationTimeInMinutes = params.preparationTimeInMinutes
                ),
                restaurant = restaurant,
            )
        } else {
            // This branch takes the restaurant and branch ids from the view model's current store
            // info, not from the restaurant passed in.
            viewModel.cartRepository.increaseCartItemQuantityByItemId(
                itemId = params.getItemId(),
                quantity = 1,
                restaurantId = viewModel.uiState.value.storeInfo?.id.toString(),
                branchId = viewModel.uiState.value.storeInfo?.branchId.toString(),
            )
        }
    }
}
