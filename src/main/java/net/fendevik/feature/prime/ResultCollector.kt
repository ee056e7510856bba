/*
 * On a subscribe result, clears any error, stores the returned id, then asks the handler to show
 * the payment methods sheet.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.FlowCollector

internal class ResultCollector(private val viewModel: PrimeEventHandler) : FlowCollector<ItemId> {
    override suspend fun emit(value: ItemId) {
        viewModel.updateState(
            viewModel.getCurrentState().copy(error = null, subscribe = PrimeIdHolder(value.id))
        )
        viewModel.onEvent(TogglePaymentMethodsSheetVisibility(true))
    }
}
