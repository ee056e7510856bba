/*
 * Produces a cold flow that reads the user's home location, fetches offer-banner availability for
 * those coordinates on an I/O dispatcher and emits one domain value. Nothing runs until a
 * collector subscribes, and any failure in the location read or the fetch reaches that collector.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

internal class OfferBannerCollector(
    private val homeRepository: HomeBannersRepository
) {
    fun collect() = flow {
        // 24.74362543820987, 46.703746033902846 default coordinates
        val latitude = homeRepository.localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987
        val longitude = homeRepository.localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846

        // The fetch is moved onto the banner source's dispatcher.
        val offerBannerAvailabilityDto = withContext(homeRepository.remoteBannersSource.ioDispatcher) {
           OfferBannerFetcher(
               dependencies = homeRepository.remoteBannersSource,
               latitude = latitude,
               longitude = longitude
           ).fetch()
        }

        // A null image URL becomes an empty string and a null availability becomes false, so
        // neither domain field is null.
        emit(
            DomainOfferBannerAvailability(
                imageUrl = offerBannerAvailabilityDto.imageUrl.orEmpty(),
                isAvailable = offerBannerAvailabilityDto.isAvailable ?: false
            )
        )
    }
}
