/*
 * Loads the payment providers for the given order total from the checkout repository and feeds
 * loading, error and result into the view model's provider state.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.onStart
import net.fendevik.core.common.extensions.catchError

internal class FetchProvidersTask(private val viewModel: CheckoutViewModel, private val total: Double) {
    suspend operator fun invoke() {
        // Loading is shown before the request starts, and errors caught by catchError go with the
        // collector to ProvidersErrorHandler instead of ProvidersCollector.
        viewModel.checkoutRepository.getProviders(total).onStart { viewModel.showProvidersLoading() }
            .catchError { ProvidersErrorHandler(viewModel)(this, it) }
            .collect(ProvidersCollector(viewModel))
    }
}
