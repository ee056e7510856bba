package net.fendevik.feature.search

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType

/**
 * Describes one sub-tab of a search tab: its icon, type, Arabic and English names, its sections
 * and whether it is selected.
 */
internal data class UiSearchSubTab(
    val iconUrl: String,
    val subTabType: SearchTabSubType,
    val nameAr: String,
    val nameEn: String,
    val sections: List<UiSearchSection>,
    val isSelected: Boolean
)
