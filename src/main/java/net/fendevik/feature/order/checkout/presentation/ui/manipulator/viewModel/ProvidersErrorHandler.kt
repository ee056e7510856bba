/*
 * Turns a failed provider fetch into a ProvidersState that carries only the error text, replacing
 * the previous providers state.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError
import net.fendevik.feature.order.checkout.domain.model.provider.DomainProvidersList
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.ProvidersState

internal class ProvidersErrorHandler(private val viewModel: CheckoutViewModel) :
    suspend (FlowCollector<DomainProvidersList>, FendevikError) -> Unit {
    override suspend operator fun invoke(stream: FlowCollector<DomainProvidersList>, networkError: FendevikError) {
        // A null message becomes an empty string, so this error field is never null.
        viewModel._providersState.value = ProvidersState(
            error = networkError.message ?: ""
        )

    }
}
