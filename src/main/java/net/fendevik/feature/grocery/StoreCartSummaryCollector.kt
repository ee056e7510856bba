/*
 * Turns each cart list into a summary paired with merged item quantities and passes it downstream.
 * It totals quantities and prices and caches per-item quantities on the owner. It then formats
 * both totals in the store's currency and merges the cache into the current search list.
 */
package net.fendevik.feature.grocery

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

internal class StoreCartSummaryCollector(
    private val downstream: FlowCollector<Pair<CartSummary, *>>,
    private val owner: GroceryDetailsViewModel,
    private val restaurant: UiRestaurant
) : FlowCollector<List<DomainCartItem>> {
    override suspend fun emit(value: List<DomainCartItem>) {
        val totalQty = value.sumOf { it.quantity }
        // Unit prices are multiplied by quantity: lines (3 × 8 of 10) and (1 × 4 of 4) give
        // quantity 4, discount 28, original 34, so hasDiscount is true.
        val discountPrice = value.sumOf { it.totalDiscountPrice * it.quantity }
        val originalPrice = value.sumOf { it.totalOriginalPrice * it.quantity }

        // When an itemId appears twice, associate keeps the later quantity; the cache must be set
        // before the merge below reads it.
        owner.itemCache = value.associate { it.itemId to it.quantity }

        val formattedDiscountTotal =
            discountPrice.getFormattedPriceUsingCurrencyCode(
                owner.currencyHelper,
                restaurant.currency
            )
        val formattedOriginalTotal =
            originalPrice.getFormattedPriceUsingCurrencyCode(
                owner.currencyHelper,
                restaurant.currency,
            )

        val hasDiscount = originalPrice > discountPrice
        // With no search list yet, the merge runs against an empty list.
        val groceryItemQuantitiesList = owner.uiState.value.searchGroceryList.orEmpty()
        val updateItemQuantities = owner.groceryQuantityUpdaterUseCase.mergeItemQuantities(
            itemQuantities = owner.itemCache,
            currentSearchList = groceryItemQuantitiesList
        )

        downstream.emit(
            CartSummary(
                totalQty,
                formattedDiscountTotal,
                formattedOriginalTotal,
                hasDiscount
            ) to updateItemQuantities
        )
    }

}
