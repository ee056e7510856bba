/*
 * Loads the payment providers for the given amount through the concrete remote source and emits
 * them once as a domain list.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.provider.DomainProvider
import net.fendevik.feature.order.checkout.domain.model.provider.DomainProvidersList

internal suspend fun FlowCollector<DomainProvidersList>.collectProviders(
    repository: CheckoutRepositoryImpl,
    amount: Double,
) {
    val dto = (repository.remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl).getProviders(amount)
    // A null message becomes empty text and a null provider list becomes an empty list; providers
    // without an id are skipped, while a missing name, logo or points value gets a default.
    emit(
        DomainProvidersList(
            message = dto.message ?: "",
            providers = dto.providers?.mapNotNull { providerDto ->
                DomainProvider(
                    id = providerDto.id ?: return@mapNotNull null,
                    provider = providerDto.provider ?: "Unknown",
                    image = providerDto.logo ?: "",
                    points = providerDto.points?.toInt() ?: 0
                )
            } ?: emptyList()
        )
    )
}
