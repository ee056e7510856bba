/*
 * Maps a domain restaurant to its UI model, formatting prices through the held view model's
 * currency helper.
 */
package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

class RestaurantUiMapping2(private val viewModel: ItemCollectionViewModel) {

    /**
     * Reads the currency helper on every call, not once at construction.
     */
    private fun formatPrice(viewModel: ItemCollectionViewModel, amount: Double, currencyCode: String): String =
        amount.getFormattedPriceUsingCurrencyCode(viewModel.currencyHelper, currencyCode)

    /**
     * Supplies formatPrice as toUiRestaurant's price formatter.
     */
    suspend operator fun invoke(restaurant: DomainRestaurant) =
        restaurant.toUiRestaurant { amount, currencyCode -> formatPrice(viewModel, amount, currencyCode) }

}
