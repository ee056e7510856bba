/*
 * Returns the country code from the first local config emitted, or "SA" when none is available.
 */
package net.fendevik.core.payment

import kotlinx.coroutines.flow.firstOrNull

internal class CountryCodeLambda(
    private val service: PaymentRemoteDataSourceImpl,
) {
    suspend operator fun invoke(): String {
        return service.localConfigSource.getConfig().firstOrNull()?.countryCode ?: "SA"
    }
}
