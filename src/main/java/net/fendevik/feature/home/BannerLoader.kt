/*
 * Fetches banners for the user's stored home location and emits them to a flow collector as a list
 * of domain banners. Latitude and longitude are each read from the first stored location value,
 * and a fixed coordinate is used when that value is null. The remote call then runs on the
 * source's IO dispatcher, and null DTO entries are dropped before mapping.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import net.fendevik.feature.home.data.remote.dto.getBanners.BannersItemResponseDto

internal class BannerLoader(
    private val repository: HomeBannersRepository,
) {
    suspend operator fun invoke(
        collector: FlowCollector<List<DomainBanner>>,
    ) {
        // The location flow is queried twice, once per coordinate, and each query keeps only its
        // first value.
        val lat =
            repository.localUserSource.getUserHomeLocation().firstOrNull()?.latitude
                ?: 24.74362543820987
        val lng =
            repository.localUserSource.getUserHomeLocation().firstOrNull()?.longitude
                ?: 46.703746033902846

        val list =
            withContext(repository.remoteBannersSource.ioDispatcher) {
                repository.remoteBannersSource.getBanners(lat, lng).await()
            }
                .filterNotNull()
                .map { dto: BannersItemResponseDto ->
                    DomainBanner(
                        dto.bannerLink ?: "",
                        dto.bannerText ?: "",
                        dto.bannerType ?: "",
                        dto.bannerUrl ?: "",
                        dto.id ?: Int.MIN_VALUE,
                    )
                }
        // Emits exactly once, after the whole list is mapped, so a failure in await propagates
        // before anything is emitted.
        collector.emit(list)
    }
}
