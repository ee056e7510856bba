/*
 * Collects the provider list for checkout and maps each domain provider into a UI provider with
 * the same id, name, image and points. The result is published as the providers state.
 * FetchProvidersTask uses it as the success collector.
 */
package net.fendevik.feature.order.checkout.presentation.ui.manipulator.viewModel

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.checkout.domain.model.provider.DomainProvidersList
import net.fendevik.feature.order.checkout.presentation.model.UiProvider
import net.fendevik.feature.order.checkout.presentation.model.UiProvidersList
import net.fendevik.feature.order.checkout.presentation.ui.manipulator.states.ProvidersState

internal class ProvidersCollector(private val viewModel: CheckoutViewModel) : FlowCollector<DomainProvidersList> {
    override suspend fun emit(value: DomainProvidersList) {
        // The mapped list keeps the domain order and size. An empty provider list yields an empty
        // UI list with the message still set.
        val providersUiModel = value.let {
            UiProvidersList(
                message = it.message,
                providers = it.providers.map { provider ->
                    UiProvider(
                        id = provider.id,
                        provider = provider.provider,
                        image = provider.image,
                        points = provider.points
                    )
                }
            )

        }

        // A new ProvidersState replaces the old one, so any earlier error is not carried over.
        viewModel._providersState.value = ProvidersState(
            providers = providersUiModel
        )
    }
}
