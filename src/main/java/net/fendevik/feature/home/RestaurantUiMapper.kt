/*
 * Turns a domain restaurant into its UI form and formats its prices with the currency helper read
 * from the restaurants list view model.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Maps [DomainRestaurant] to [UiRestaurant] using the currency context.
 */
internal class RestaurantUiMapper(
    private val currencyContext: RestaurantsListViewModel
) {
    /**
     * Passes formatPrice as a function reference, so every price toUiRestaurant formats goes
     * through the view model's currency helper.
     */
    suspend operator fun invoke(restaurant: DomainRestaurant) = restaurant.toUiRestaurant(
        formatPrice = ::formatPrice
    )

    /**
     * The helper is read on each call rather than held from construction.
     */
    private fun formatPrice(price: Double, currencyCode: String) = price
        .getFormattedPriceUsingCurrencyCode(currencyContext.currencyHelper, currencyCode)
}
