/*
 * Adds the item open in the details sheet to the cart and then logs an analytics event for it.
 * Selection state, quantity and totals are read from the view model when invoke runs, and the
 * modifiers, restaurant and note come from the constructor. The cart write is awaited first, so if
 * addCartItem throws, the event is never logged.
 */
package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal class AddItemToCartAction(
    private val viewModel: MenuItemDetailsSheetViewModel,
    private val request: UIItemDetailsContent,
    private val modifierList: ArrayList<UiMenuModifier>,
    private val nestedModifierList: ArrayList<UiMenuModifier>,
    private val restaurant: DomainCartRestaurant,
    private val note: String
) {
    suspend operator fun invoke() {

        // menuState is read once, so the variant, the size and the variant prices below all come
        // from the same snapshot. Quantity and item totals are instead read straight from the view
        // model's own state holders.
        val currentMenuState = viewModel.menuState.value
        val selectedVariantId = currentMenuState.selectedVariant?.variantOptionId ?: ""
        val selectedSizeId = currentMenuState.selectedSize?.variantOptionValueId ?: ""
        // with nested variants the selected product id is sent, otherwise the id of the product
        // variant whose options contain both the selected variant and the selected size
        val productId = viewModel.selectedVariantIdState.value.takeIf { currentMenuState.isNestedVariantsEnabled }
            ?: (currentMenuState.menuItemDetails?.content?.variants ?: emptyList())
                .firstOrNull { variant ->
                    variant.selectedOptionValues.any { it.variantOptionId == selectedVariantId } &&
                        variant.selectedOptionValues.any { it.sizeId == selectedSizeId }
                }?.variantId
            ?: ""


        // The free-text note is stored as variantName, top-level modifiers go in as options and
        // nested ones as choices, and a missing size sends 0.0 for both variant prices. The
        // restaurant supplies the restaurant and branch ids and is also passed as a separate
        // argument.
        viewModel.cartRepository.addCartItem(
            AddCartItem(
                itemId = request.itemId,
                name = request.itemName,
                image = request.image,
                variantId = productId,
                variantName = note,
                variantOriginalPrice = currentMenuState.selectedSize?.originalPrice ?: 0.0,
                variantDiscountPrice = currentMenuState.selectedSize?.discountPrice ?: 0.0,
                options = modifierList.toDomainItemModifiers(),
                choices = nestedModifierList.toDomainItemModifiers(),
                restaurantId = restaurant.id,
                branchId = restaurant.branchId,
                quantity = viewModel.unitCountState.intValue,
                originalPrice = viewModel.itemBaseTotal,
                discountPrice = viewModel.itemBasePrice,
                isHaveValidDiscount = request.isHaveValidDiscount,
                status = "",
                preparationTimeInMinutes = request.preparationTimeInMinutes

            ), restaurant
        )

        // The logged quantity is read again from unitCountState. The description and photo flags
        // are true only when those strings are non-empty.
        viewModel.storeMenuLogEventsUseCase.analytics.logEvent(
            Event(
                EventKey.MENU_ITEM_ADDED,
                mapOf(
                    "itemId" to request.itemId,
                    "itemName" to request.itemName,
                    "quantity" to viewModel.unitCountState.intValue,
                    "restaurantId" to restaurant.id,
                    "branchId" to restaurant.branchId,
                    "hasDescription" to request.description.isNotEmpty(),
                    "hasPhoto" to request.image.isNotEmpty()
                )
            )
        )
    }
}
