/*
 * Fetches the user's balance for a restaurant and country from the concrete remote source and
 * emits it once as a domain value.
 */
package net.fendevik.feature.order.checkout.data.repository

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.order.checkout.data.remote.source.RemoteCheckoutApiSourceImpl
import net.fendevik.feature.order.checkout.domain.model.DomainUserBalance

// ---------------------------------------------------------------------
//  فصل كل playload في Flow دالته
// ---------------------------------------------------------------------
internal suspend fun FlowCollector<DomainUserBalance>.collectUserBalance(
    repository: CheckoutRepositoryImpl,
    restaurantId: String,
    countryCode: String,
) {
    // The agent value is fixed here rather than taken from the caller.
    val dto = (repository.remoteCheckoutApiSource as RemoteCheckoutApiSourceImpl).getUserBalance(
        countryCode = countryCode,
        agent = "exampleMobile",
        restaurantId = restaurantId
    )
    // Missing balance fields become 0.0, so an empty response reads as a zero balance instead of
    // failing.
    emit(
        DomainUserBalance(
            balance = dto.balance ?: 0.0,
            availableBalance = dto.availableBalance ?: 0.0
        )
    )
}
