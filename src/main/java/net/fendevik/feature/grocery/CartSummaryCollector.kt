/*
 * Turns each cart snapshot into three results and forwards them downstream together as one Triple:
 * a price summary, a copy of the pending category grid with refreshed quantities, and a side list
 * of search products. Before the downstream emit it stores the item-to-quantity map in the view
 * model's itemQuantities. The pending selection and the search list are read from the view model
 * again on every emission.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector

import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

internal class CartSummaryCollector(
    val collector: FlowCollector<Triple<CartSummary, UIMainCategoryContent?, List<Any>>>,
    val state: GroceryViewModel,
    val restaurant: UiRestaurant
) : FlowCollector<List<DomainCartItem>> {

    /**
     * Example: quantities 2 and 1, discount prices 3 and 5, original prices 4 and 5 give quantity
     * 3, total 11 and original 13, so isDiscounted is true; an empty cart sums to zero everywhere.
     */
    override suspend fun emit(value: List<DomainCartItem>) {
        val totalQuantity = value.sumOf { it.quantity }
        val totalAmount = value.sumOf { it.totalDiscountPrice * it.quantity }
        val originalAmount = value.sumOf { it.totalOriginalPrice * it.quantity }
        // associate keeps the last entry for a repeated itemId, so duplicate cart rows are not
        // added together.
        val cartQuantities = value.associate { cartItem -> cartItem.itemId to cartItem.quantity }
        state.itemQuantities = cartQuantities

        val cartDisplayData = CartSummary(
            quantity = totalQuantity,
            totalPrice = totalAmount.getFormattedPriceUsingCurrencyCode(
                state.currencyHelper, restaurant.currency
            ),
            originalTotalPrice = originalAmount.getFormattedPriceUsingCurrencyCode(
                state.currencyHelper, restaurant.currency
            ),
            isDiscounted = (originalAmount > totalAmount)
        )

        // With no pending selection the second Triple element is null.
        val updatedCategoryContent = state.pendingSelection?.let { selectedData ->
            val updatedItems = selectedData.subCategoryGridItems.map { originalItem ->
                if (originalItem is Product) {
                    // A product missing from the cart falls back to 0, so a removed item resets
                    // its tile.
                    val updatedQuantity = cartQuantities[originalItem.groceryItem.getItemId()] ?: 0
                    // Unchanged products keep their original instance.
                    if (originalItem.groceryItem.quantity != updatedQuantity) {
                        // Create a new item carrying the updated quantity
                        val newGroceryItem =
                            UIGroceryItem.withQuantity(updatedQuantity, originalItem.groceryItem)
                        Product(newGroceryItem)
                    } else {
                        // Quantity hasn't changed, return the original item
                        originalItem
                    }
                } else {
                    // Other grid entries are kept unchanged
                    originalItem
                }
            }
            UIMainCategoryContent(
                categoryId = selectedData.categoryId,
                categoryName = selectedData.categoryName,
                subCategory = selectedData.subCategory,
                subCategoryGridItems = updatedItems,
                headerIndexMap = selectedData.headerIndexMap
            )
        }

        // A null search list becomes empty, and only UIGroceryItem entries are passed on.
        val sourceProducts = state.uiState.value.searchGroceryList.orEmpty().filterIsInstance<UIGroceryItem>()
        val sideListItems: List<Any> = state.groceryQuantityUpdaterUseCase
            .mergeItemQuantities(
                itemQuantities = cartQuantities,
                currentSearchList = sourceProducts
            )

        collector.emit(Triple(cartDisplayData, updatedCategoryContent, sideListItems))
    }
}
