package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

class RestaurantUiMapping(private val mapper: HomeViewModel4) {

    fun map(restaurant: DomainRestaurant) = toUiRestaurant(restaurant) { price, currencyCode ->
        formatPrice(mapper, price, currencyCode)
    }

    companion object {
        /**
         * The restaurant's currency code is passed as countryCode. Formatting uses the
         * currencyHelper of the given HomeViewModel4.
         */
        private fun formatPrice(
            mapper: HomeViewModel4,
            price: Double,
            currencyCode: String
        ) = getFormattedPriceUsingCurrencyCode(
            price = price,
            currencyHelper = mapper.currencyHelper,
            countryCode = currencyCode
        )
    }
}
