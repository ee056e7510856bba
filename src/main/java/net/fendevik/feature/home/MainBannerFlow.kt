/*
 * Loads the main banner for the user's stored home location and emits one domain banner to the
 * collector. The remote fetch runs on the banner source's IO dispatcher.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext

internal class MainBannerFlow(private val owner: HomeBannersRepository) {

    suspend operator fun invoke(collector: FlowCollector<DomainMainBanner>) {
        val userHomeLocation = owner.localUserSource.getUserHomeLocation().firstOrNull()
        // When no location is stored, fixed fallback coordinates are used.
        val lat = userHomeLocation?.latitude ?: 24.74362543820987
        val lng = owner.localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846
        val remoteDto = with(owner.remoteBannersSource) {
            withContext(ioDispatcher) {
                MainBannersFetcher(this@with, lat, lng).fetch()
            }
        }
        // Null fields become empty strings or false, so missing data reads as an unavailable
        // banner with no link or image.
        val result =  DomainMainBanner(
            externalLink = remoteDto.externalLink ?: "",
            imageUrl = remoteDto.imageUrl ?: "",
            isAvailable = remoteDto.isAvailable ?: false,
        )
        collector.emit(result)
    }
}
