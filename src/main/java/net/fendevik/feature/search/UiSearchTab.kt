package net.fendevik.feature.search

import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType

/**
 * Describes one top-level search tab: its icon, type, three name fields, its sub-tabs and whether
 * it is selected.
 */
internal data class UiSearchTab(
    val iconUrl: String,
    val tabType: SearchTabType,
    val name: String,
    val nameAr: String,
    val nameEn: String,
    val subTabs: List<UiSearchSubTab>,
    val isSelected: Boolean
)
