/*
 * Turns each restaurant emitted by the favourite order details flow into UI state on the view
 * model, formatting prices with its currency helper, then runs the completion callback.
 */
package net.fendevik.feature.order.orderDetails.presentation.ui.manipulator

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.ui.domain.model.restaurant.DomainRestaurant
import net.fendevik.core.ui.presentation.mapper.toUiRestaurant
import net.fendevik.core.utils.currency.extensions.getFormattedPriceUsingCurrencyCode
import net.fendevik.feature.order.orderDetails.presentation.ui.manipulator.state.FavoriteOrderDetailsState

/**
 * Collects the emitted [DomainRestaurant] from the repository flow,
 * maps it with a price formatter, and updates the ViewModel's UI state.
 */
internal class FavoriteOrderDetailsCollector(
    private val viewModel: OrderDetailsViewModel,
    private val onComplete: () -> Unit
) : FlowCollector<DomainRestaurant?> {

    override suspend fun emit(value: DomainRestaurant?) {
        handleRestaurant(value)
    }

    /**
     * Passed to the mapper as a function reference, so mapped prices use the view model's currency
     * helper and the given code.
     */
    private fun formatPrice(amount: Double, currencyCode: String): String {
        return amount.getFormattedPriceUsingCurrencyCode(
            viewModel.currencyHelper,
            currencyCode
        )
    }

    private fun handleRestaurant(restaurant: DomainRestaurant?) {
        // A null restaurant is not skipped: it still sets state, with no cartRestaurant.
        viewModel.favoriteOrderDetailsState.value = FavoriteOrderDetailsState(
            cartRestaurant = restaurant?.toUiRestaurant(::formatPrice)
        )
        // Runs after the state is set, once for each emission.
        onComplete()
    }
}
