package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.AddCartItem
import net.fendevik.core.cache.domain.model.cart.restaurnat.DomainCartRestaurant
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal class AddItemToCartAction(
    private val viewModel: MenuViewModel,
    private val request: UIItemDetailsContent,
    private val modifierList: ArrayList<ExtraTag>,
    private val nestedModifierList: ArrayList<ExtraTag>,
    private val restaurant: DomainCartRestaurant,
    private val note: String
) {
    suspend operator fun invoke() {

        // State is read once here, so the ids, size, prices and nested flag below all come from
        // the same snapshot.
        val currentMenuState = viewModel.menuState.value
        // With nothing selected the ids fall back to empty strings. Then productId resolves to
        // empty unless an option holds empty ids.
        val selectedVariantId = currentMenuState.selectedVariant?.id ?: ""
        val selectedSizeId = currentMenuState.selectedSize?.id ?: ""
        // with nested variants the selected product id is sent, otherwise the id of the product
        // variant whose options contain both the selected variant and the selected size
        val productId = viewModel.selectedProductId.value.takeIf { currentMenuState.isNestedVariantsEnabled }
            ?: (currentMenuState.menuItemDetails?.item?.productVariants ?: emptyList())
                .firstOrNull { variant ->
                    variant.options.any { it.variantId == selectedVariantId } &&
                        variant.options.any { it.sizeId == selectedSizeId }
                }?.productId
            ?: ""


        // With no selected size, both prices are sent as 0.0. Quantity and totals are read from
        // the view model at call time.
        viewModel.cartRepository.addCartItem(
            AddCartItem(
                itemId = request.itemId,
                itemName = request.itemName,
                itemImage = request.image,
                productId = productId,
                note = note,
                itemOriginalPrice = currentMenuState.selectedSize?.originalPrice ?: 0.0,
                itemDiscountPrice = currentMenuState.selectedSize?.discountPrice ?: 0.0,
                modifiers = modifierList.toDomainItemModifiers(),
                nestedModifiers = nestedModifierList.toDomainItemModifiers(),
                restaurantId = restaurant.id,
                restaurantBranchId = restaurant.branchId,
                quantity = viewModel.unitCountState.intValue,
                totalOrderPrice = viewModel.itemBaseTotal,
                itemFinalUnitPrice = viewModel.itemBasePrice,
                hasValidDiscount = request.isHaveValidDiscount,
                comboItemOptionsKey = "",
                expectedPreparationTimeMinutes = request.preparationTimeInMinutes

            ), restaurant
        )

        // Logged only after addCartItem returns. If that call throws, no event is sent.
        viewModel.storeMenuLogEventsUseCase.eventLogger.logEvent(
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
