package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant

class AddToCartLambda(
    private val params: UIGroceryItem,
    private val viewModel: GroceryViewModel,
    private val restaurant: DomainCartRestaurant,
) {
    suspend operator fun invoke() {
        // Quantity of 1 or less adds a new cart line with quantity 1; higher quantities bump the
        // existing line by 1.
        if (params.quantity <= 1) {
            // With quantity 1, the line totals equal the unit original and discounted prices.
            viewModel.cartRepository.addCartItem(
                item = AddCartItem(
                    id = params.getItemId(),
                    nameEN = params.getItemName(),
                    image = params.image,
                    nameAR = "",
                    descriptionEN = "",
                    price = params.originalPrice,
                    discountedPrice = params.discountPrice,
                    modifiers = emptyList(),
                    nestedModifiers = emptyList(),
                    restaurantId = restaurant.id,
                    branchId = restaurant.branchId,
                    quantity = 1,
                    quantityTotalPrice = params.originalPrice,
                    quantityDiscountedTotalPrice = params.discountPrice,
                    isHaveValidDiscount = params.isHaveValidDiscount,
                    notes = "",
                    preparationTimeInMinutes = params.preparationTimeInMinutes
                ),
                selectedRestaurant = restaurant,
            )
        } else {
            // Store and branch come from the view model's storeInfo, not from restaurant; a null
            // storeInfo passes the text "null".
            viewModel.cartRepository.increaseCartItemQuantityByItemId(
                itemId = params.getItemId(),
                quantity = 1,
                storeInfoId = viewModel.uiState.value.storeInfo?.id.toString(),
                branchId = viewModel.uiState.value.storeInfo?.branchId.toString(),
            )
        }
    }
}
