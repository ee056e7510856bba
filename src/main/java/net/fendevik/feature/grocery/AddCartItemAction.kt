/*
 * Turns the current item screen state into one cart entry and records it. Item details, the
 * resolved variant id, size prices, chosen and optional modifiers, restaurant ids and quantity are
 * packed into AddCartItem and handed to cartRepository, and then a MENU_ITEM_ADDED event is
 * logged. Every value is read from the view model when invoke runs, so it must run after the
 * user's selections are final.
 */
package net.fendevik.feature.grocery

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

// Adds the item with its chosen options to the cart, then logs the add event
class AddCartItemAction(
    private val viewModel: MenuItemDetailsViewModel,
    private val item: UIItemDetailsContent,
    private val selectedOptions: ArrayList<MenuModifier>,
    private val optionalChoices: ArrayList<MenuModifier>,
    private val restaurant: DomainCartRestaurant,
    private val restaurantName: String
) {
    /**
     * Suspends until the repository call returns. If that call throws, the exception propagates
     * and the analytics event is never logged.
     */
    suspend operator fun invoke() {
        // Read once, so the cart entry and the event carry the same id and name.
        val itemId = item.itemId
        val itemName = item.itemName
        viewModel.cartRepository.addCartItem(
            item = AddCartItem(
                itemId = itemId,
                name = itemName,
                image = item.image,
                variantId = run {
                    (if (viewModel.uiState.value.isNestedVariantsEnabled) viewModel.specialInstructions.value else null)
                        ?: (viewModel.uiState.value.menuItemDetails?.content?.variants?.firstOrNull {
                            // The variant id is chosen in this order. First comes
                            // specialInstructions, used when nested variants are enabled and it is
                            // non-null. Next comes the first variant with one value matching the
                            // selected variant option id and one value matching the selected size
                            // id; these may be two different values, so [{v1,s1},{v2,s2}] matches
                            // selections v1 and s2. Otherwise the id is an empty string. A missing
                            // selection is compared as an empty string.
                            it.selectedOptionValues.isNotEmpty() &&
                                    it.selectedOptionValues.any { optionValue -> optionValue.variantOptionId == viewModel.uiState.value.selectedVariant?.variantOptionId.orEmpty() } &&
                                    it.selectedOptionValues.any { optionValue -> optionValue.sizeId == viewModel.uiState.value.selectedSize?.variantOptionValueId.orEmpty() }
                        }?.variantId
                            ?: "")
                },
                variantName = restaurantName,
                variantOriginalPrice = viewModel.uiState.value.selectedSize?.originalPrice ?: 0.0,
                variantDiscountPrice = viewModel.uiState.value.selectedSize?.discountPrice ?: 0.0,
                choices = selectedOptions.toDomainModifiers(),
                options = optionalChoices.toDomainModifiers(),
                restaurantId = restaurant.id,
                branchId = restaurant.branchId,
                quantity = viewModel.quantity.intValue,
                originalPrice = viewModel.variantPrice,
                discountPrice = viewModel.basePrice,
                isHaveValidDiscount = item.isHaveValidDiscount,
                status = "",
                preparationTimeInMinutes = item.preparationTimeInMinutes
            ),
            restaurant = restaurant
        )

        // The event records only whether the description and image strings are non-empty, not
        // their contents.
        viewModel.storeMenuLogEventsUseCase.analytics.logEvent(
            Event(
                EventKey.MENU_ITEM_ADDED,
                mapOf(
                    "itemId" to itemId,
                    "itemName" to itemName,
                    "quantity" to viewModel.quantity.intValue,
                    "restaurantId" to restaurant.id,
                    "branchId" to restaurant.branchId,
                    "hasDescription" to item.description.isNotEmpty(),
                    "hasPhoto" to item.image.isNotEmpty()
                )
            )
        )
    }
}
