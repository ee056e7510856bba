/*
 * Request body for a global search, carrying optional coordinates, paging, query text, section and
 * version.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null, so callers set only the ones they need.
 */
@Serializable
data class GlobalSearchRequestDto(
    val lat: Double? = null,
    val lon: Double? = null,
    val page: Int? = null,
    val pageSize: Int? = null,
    val searchText: String? = null,
    val sectionId: Int? = null,
    val version: Int? = null,
)
