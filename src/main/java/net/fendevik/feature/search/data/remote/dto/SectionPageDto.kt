/*
 * Holds paging counters for section items, each defaulting to null so absent keys still decode.
 */
package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

@Serializable
data class SectionPageDto(
    val page: Int? = null,
    val pageSize: Int? = null,
    val totalCountOfPages: Int? = null,
    val totalCountOfSectionItems: Int? = null
)
