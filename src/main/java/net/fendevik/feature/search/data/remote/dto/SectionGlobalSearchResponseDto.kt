package net.fendevik.feature.search.data.remote.dto

import kotlinx.serialization.Serializable

/**
 * One page of "global-search/sections": the section items and the paging counters. Both default
 * to null, so missing keys decode without throwing.
 */
@Serializable
data class SectionGlobalSearchResponseDto(
    val sectionItems: List<SectionItemDto?>? = null,
    val sectionPage: SectionPageDto? = null,
)
