/*
 * Immutable snapshot of search screen state read by the composables, including the saved list
 * scroll index and offset, which both default to the top.
 */
package net.fendevik.feature.search

import net.fendevik.core.common.data.FendevikError

/**
 * Five properties have no default and must be supplied at construction.
 */
internal data class SearchScreenState(
    val error: FendevikError? = null,
    val query: String? = null,
    val isGlobalSearching: Boolean = false,
    val isGlobalResultLoading: Boolean = false,
    val globalResultLoaded: Boolean = false,
    val searchHistory: List<String> = emptyList(),
    val globalSearchScrollIndex: Int = 0,
    val globalSearchScrollOffset: Int = 0,
    val globalSearchSectionId: Int,
    val isItemDiscountEnabled: Boolean,
    val uiVerticalTabs: List<UiSearchTab>,
    val selectedVerticalTab: UiSearchTab? = null,
    val isLogoSplashHeaderKsaEnabled: Boolean,
    val isLogoSplashHeaderBhEnabled: Boolean,
    val isSearchValidInput: Boolean = false,
    val shouldShowKeyboardSuggestions: Boolean = false,
)
