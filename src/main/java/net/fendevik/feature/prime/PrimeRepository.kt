package net.fendevik.feature.prime

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import net.fendevik.core.cache.data.local.source.user.LocalUserSource

class PrimeRepository(
    internal val remoteSource: PrimeRemoteSource,
    internal val ioDispatcher: CoroutineDispatcher,
    internal val localUserSource: LocalUserSource,
) {

    /**
     * flowOn moves the remote call onto ioDispatcher; every collection calls it again.
     */
    fun fetchPrimeSubscription() = flow {
        emit(remoteSource.getActiveSubscription())
    }.flowOn(ioDispatcher)

    /**
     * Emits one result; the request is made when the flow is collected, not when this is called.
     */
    fun subscribeToPlanSubscription(planId: String) = flow {
        emit(remoteSource.subscribe(planId))
    }.flowOn(ioDispatcher)

    fun planList() = flow(PlanListCollector(this))

    /** The partners' logos of the prime plans (LoadPlanPartnersFlow). */
    suspend fun loadPlanPartners() = LoadPlanPartnersFlow(remoteSource, CountryCodeMapper(localUserSource))()

    suspend fun getPrimeGiftPlans() = remoteSource.getPrimeGiftPlans()

    suspend fun getRefreshTokenSource() = RefreshTokenSaver(this)()

    // Falls back to the default country id when none is stored
    suspend fun fetchCountryId(): String = localUserSource.countryId.firstOrNull() ?: "193"

}
