package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

class PrimeRepository(
    private val remoteMainSource: PrimeEffect,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val localUserSource: LocalUserSource,
) {

    /**
     * flowOn moves the country id lookup and the remote call onto ioDispatcher, and the country id
     * is read again on every collection.
     */
    fun fetchPrimeSubscription() = flow {
        emit(remoteMainSource.getPrimeSubscription(fetchCountryId()))
    }.flowOn(ioDispatcher)

    /**
     * Emits one result; the country id is read when the flow is collected, not when this is
     * called.
     */
    fun subscribeToPlanSubscription(planId: String) = flow {
        emit(remoteMainSource.subscribeToPlan(planId, fetchCountryId()))
    }.flowOn(ioDispatcher)

    // Falls back to the default country id when none is stored
    suspend fun fetchCountryId(): String = localUserSource.countryId.firstOrNull() ?: "193"

}
