/*
 * Turns a DomainRestaurant into its UI model by giving toUiRestaurant a price formatter that works
 * through the view model's currencyHelper.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

internal class RestaurantUiMapping(private val mapper: RestaurantsListViewModel) {

    /**
     * toUiRestaurant supplies the price and currency code to this lambda, and the same mapper
     * instance serves every call.
     */
    fun map(restaurant: DomainRestaurant) = restaurant.toUiRestaurant { price, currencyCode ->
        formatPrice(mapper, price, currencyCode)
    }

    companion object {
        /**
         * The restaurant's currency code is passed as currencyCode. Formatting uses the
         * currencyHelper of the given RestaurantsListViewModel.
         */
        private fun formatPrice(
            mapper: RestaurantsListViewModel,
            price: Double,
            currencyCode: String
        ) = price.getFormattedPriceUsingCurrencyCode(
            currencyHelper = mapper.currencyHelper,
            currencyCode = currencyCode
        )
    }
}
