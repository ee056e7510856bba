package net.fendevik.feature.search

/**
 * Sent with the parent tab, so the handler knows which tab the sub-tab belongs to.
 */
internal data class OnSubTabClicked(
    val uiSearchTab: UiSearchTab,
    val uiSearchSubTab: UiSearchSubTab,
) : SearchContentEvent
