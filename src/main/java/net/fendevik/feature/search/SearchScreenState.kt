package net.fendevik.feature.search

import net.fendevik.core.common.data.FendevikError

/**
 * Snapshot of the search screen. The scroll index and offset are saved on dispose and reapplied
 * once paged results appear.
 */
data class SearchScreenState(
    val error: FendevikError?,
    val query: String?,
    val isGlobalSearching: Boolean,
    val isGlobalResultLoading: Boolean,
    val globalResultLoaded: Boolean,
    val searchHistory: List<String>,
    val globalSearchScrollIndex: Int,
    val globalSearchScrollOffset: Int,
    val globalSearchSectionId: Int,
    val isItemDiscountEnabled: Boolean,
    val uiVerticalTabs: List<UiSearchTab>,
    val selectedVerticalTab: UiSearchTab?,
    val isLogoSplashHeaderKsaEnabled: Boolean,
    val isLogoSplashHeaderBhEnabled: Boolean,
)
