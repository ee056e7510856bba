package net.fendevik.feature.search

import net.fendevik.feature.search.data.remote.dto.SectionItemDto

/**
 * Maps one raw section item of a search page to its domain form ([toDomainSectionItemData]).
 */
internal class SearchResultMapper : suspend (Any) -> Any {
    override suspend fun invoke(item: Any): Any = (item as SectionItemDto).toDomainSectionItemData
}
