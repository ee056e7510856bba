/*
 * Builds a cold flow, so no network call happens until it is collected. On collection it requests
 * partners with size 500, resolves the user's country code, and emits one PlanPartners.
 */
package net.fendevik.feature.prime

import kotlinx.coroutines.flow.flow

class LoadPlanPartnersFlow(
    private val remoteSource: PrimeRemoteSource,
    private val countryCodeMapper: CountryCodeMapper
) {

    suspend operator fun invoke() = flow {
        val getNextPlanPartnersResponse = remoteSource.getPlanPartners(
            size = 500,
        )

        val countryOfCustomer = fetchCountryId()

        // With no partnersCount, the total depends on country: "193" (CountryCodeMapper's KSA and
        // fallback value) gives 99, anything else gives 50.
        val hasCountableBranches = getNextPlanPartnersResponse.partnersCount
        val totalPartners = hasCountableBranches
            ?: when (countryOfCustomer) {
                "193" -> 99
                else -> 50
            }

        // A missing list yields no logos; null fields become empty strings.
        val logos = getNextPlanPartnersResponse.planPartners?.map { partner ->
            PrimeLogoInfo(
                logoUrl = partner.logoUrl.orEmpty(),
                countryCode = partner.countryCode.orEmpty(),
            )
        }.orEmpty()
        emit(PlanPartners(totalPartners, logos))
    }

    private suspend fun fetchCountryId(): String = countryCodeMapper.resolveCountryCode()
}
