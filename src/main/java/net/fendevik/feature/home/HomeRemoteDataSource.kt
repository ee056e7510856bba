/*
 * Holds the HTTP client, dispatcher, configs and local user source for home requests. It hands the
 * partner-with-categories request to PartnerWithMenuCategoriesFetcher, passing this instance along
 * with the coordinates.
 */
package net.fendevik.feature.home

import io.ktor.client.HttpClient
import kotlinx.coroutines.CoroutineDispatcher
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.network.config.NetworkConfig
import net.fendevik.feature.home.data.remote.dto.getPartnerWithMenuCategories.PartnerWithMenuCategoriesResponseDto

class HomeRemoteDataSource(
    val client: HttpClient,
    val networkConfig: HomeNavigationTarget,
    val ioDispatcher: CoroutineDispatcher,
    val networkConfiguration: NetworkConfig,
    val localUserSource: LocalUserSource
) {
    /** The grocery store nearest to the coordinates with its menu categories. */
    suspend fun getPartnerWithMenuCategories(lat: Double, lng: Double): PartnerWithMenuCategoriesResponseDto =
        PartnerWithMenuCategoriesFetcher(this, lat, lng).fetch()
}
