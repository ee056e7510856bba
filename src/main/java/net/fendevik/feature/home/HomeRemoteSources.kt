package net.fendevik.feature.home

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import net.fendevik.feature.home.data.remote.dto.getBanners.BannersItemResponseDto
import net.fendevik.feature.home.data.remote.dto.getRestaurantsList.SearchRestaurantsResponseDto
import net.fendevik.feature.home.data.remote.dto.getVerticalHomeTabs.VerticalTabsResponseDto
import net.fendevik.feature.home.data.remote.dto.searchVerticalTabs.SearchVerticalTabsResponseDto

/*
 * The home remote sources. Each is the bundle of HTTP client, network configuration, IO
 * dispatcher and user source its requests are sent with; the requests themselves are the
 * request classes beside them (one per endpoint), called through the functions below.
 */

/** Banners: the banner list, the main banner, the offers banner and the restaurants of a banner. */
internal typealias RemoteBannersSource = HomeNetworkDependencies

typealias RemotePartnerWithMenuCategoriesSource = HomeRemoteDataSource

/** "restaurant-list/searchNearestRestaurantsByBanner": one page of the restaurants of a banner. */
internal suspend fun searchNearestRestaurantsByBanner(
    source: RemoteBannersSource,
    bannerId: Int,
    type: String,
    page: Int,
    latitude: Double?,
    longitude: Double?,
): SearchRestaurantsResponseDto =
    SearchNearestRestaurantsByBanner(source, bannerId, type, page, latitude, longitude).search()

/** "restaurant-list/searchNearestRestaurantsByAttributeGroup": one page of a category. */
internal suspend fun searchNearestRestaurantsByAttributeGroup(
    source: RemoteCategoriesSource,
    attributeGroupId: Int,
    page: Int,
    latitude: Double,
    longitude: Double,
): SearchRestaurantsResponseDto =
    SearchNearestRestaurantsRequest(source, attributeGroupId, page, latitude, longitude).execute()

/** "restaurant-list/partners/list": one page of the partners of a type, with the tags' filters. */
suspend fun searchRestaurants(
    remoteSource: RemoteListByPartnerTypeSource,
    filterTags: List<FilterTag>,
    partnerTypeId: Int,
    pageNumber: Int,
    latitude: Double?,
    longitude: Double?,
): SearchRestaurantsResponseDto =
    SearchRestaurantsRequest(remoteSource, filterTags, partnerTypeId, pageNumber, latitude, longitude)()

/** "restaurant-list/verticalTabs": the home vertical tabs near the point. */
suspend fun HomeDataSources.getCachedVerticalHomeTabs(
    latitude: Double,
    longitude: Double,
): VerticalTabsResponseDto = FetchVerticalTabsLambda(this, latitude, longitude)()

/** "global-search/verticalTabs": the search tabs with their sub tabs and sections. */
suspend fun HomeDataSources.getSearchVerticalTabs(
    latitude: Double,
    longitude: Double,
): SearchVerticalTabsResponseDto = SearchVerticalTabsRequest(this, latitude, longitude).execute()

/** One request of a remote source: [fetch] sends it and returns its decoded answer. */
interface ApiFetcher<T> {
    suspend fun fetch(): T
}

/** The home banners for the given coordinates ([FetchBannersLambda]), fetched on the source's IO dispatcher. */
internal suspend fun RemoteBannersSource.getBanners(
    latitude: Double,
    longitude: Double,
): Deferred<List<BannersItemResponseDto?>> = coroutineScope {
    async(ioDispatcher, block = FetchBannersLambda(this@getBanners, latitude, longitude))
}
