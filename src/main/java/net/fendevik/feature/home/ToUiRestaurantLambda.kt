package net.fendevik.feature.home

import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode

/**
 * Maps a domain restaurant to its UI model, formatting prices with the currencyHelper from
 * HomeEventHandler.
 */
internal class ToUiRestaurantLambda(private val currencyConfig: HomeEventHandler) {
    suspend operator fun invoke(data: DomainRestaurant) =
        data.toUiRestaurant(::formatPrice)

    private fun formatPrice(price: Double, currencyCode: String) = price.getFormattedPriceUsingCurrencyCode(
        currencyConfig.currencyHelper,
        currencyCode
    )
}
