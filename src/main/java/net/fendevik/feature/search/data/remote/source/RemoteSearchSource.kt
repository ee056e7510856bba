package net.fendevik.feature.search.data.remote.source

import net.fendevik.feature.search.GlobalSearchSectionsFetcher
import net.fendevik.feature.search.SearchDependencies
import net.fendevik.feature.search.data.remote.dto.SectionGlobalSearchResponseDto

/**
 * The search remote source is the [SearchDependencies] bundle the search module registers as its
 * remote service: the HTTP client, IO dispatcher, network config and user source.
 */
typealias RemoteSearchSource = SearchDependencies

/**
 * Posts one page of "global-search/sections" for the given section.
 */
suspend fun RemoteSearchSource.globalSearchSectionsFetcher(
    latitude: Double?,
    longitude: Double?,
    pageIndex: Int,
    searchText: String,
    sectionId: Int,
): SectionGlobalSearchResponseDto =
    GlobalSearchSectionsFetcher(this, latitude, longitude, pageIndex, searchText, sectionId).fetch()
