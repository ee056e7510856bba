package net.fendevik.feature.search

/**
 * Sent with the parent tab; a top-level tab click sends that tab's first sub-tab.
 */
internal data class OnSubTabClicked(
    val uiSearchTab: UiSearchTab,
    val uiSearchSubTab: UiSearchSubTab,
) : SearchContentEvent
