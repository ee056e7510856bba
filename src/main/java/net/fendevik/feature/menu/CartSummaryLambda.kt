/*
 * Builds the cart button's data by totalling item counts and quantity-weighted prices. Both totals
 * are formatted with the restaurant's currency code through the view model's currencyHelper.
 */
package net.fendevik.feature.menu

import net.fendevik.core.cache.domain.model.cart.DomainCartItem
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

internal class CartSummaryLambda(
    private val cartItems: List<DomainCartItem>,
    private val priceFormatter: MenuViewModel,
    private val restaurant: UiRestaurant
) {
    operator fun invoke(): UICartButtonData {
        val totalCount = cartItems.sumOf { it.quantity }
        // Unit prices are multiplied by quantity. For example, 2 × (5.0 discounted, 6.0 original)
        // plus 1 × (3.0, 3.0) gives count 3, totals 13.0 and 15.0, and isDiscounted true. An empty
        // cart gives zeros and isDiscounted false.
        val totalDiscountPrice =
            cartItems.sumOf { it.totalDiscountPrice * it.quantity.toDouble() }
        val totalOriginalPrice = cartItems.sumOf { it.totalOriginalPrice * it.quantity.toDouble() }
        return UICartButtonData(
            quantity = totalCount,
            totalDiscountPrice = totalDiscountPrice.getFormattedPriceUsingCurrencyCode(
                currencyHelper = priceFormatter.currencyHelper,
                currencyCode = restaurant.currency
            ),
            originalTotalPrice = totalOriginalPrice.getFormattedPriceUsingCurrencyCode(
                currencyHelper = priceFormatter.currencyHelper,
                currencyCode = restaurant.currency
            ),
            isDiscounted = totalOriginalPrice > totalDiscountPrice
        )
    }
}
