package net.fendevik.feature.search

/**
 * What the search screen reports to its view model (handled by [SearchEventHandler]): query
 * changes, tab and sub tab clicks, restaurant clicks, the saved list position, retry and clearing
 * the history.
 */
internal sealed interface SearchContentEvent {

    /**
     * The result list's first visible item and its offset, saved when the list leaves the screen.
     */
    data class OnSaveListState(
        val scrollIndex: Int,
        val scrollOffset: Int,
    ) : SearchContentEvent
}

/** Clears the error and the results before the list is refreshed again. */
internal data object ResetSearchEvent : SearchContentEvent

/** Clears the saved search history. */
internal data object ClearHistoryEvent : SearchContentEvent

/** The search screen's events under the names its handler and views use. */
internal typealias SearchScreenEvents = SearchContentEvent
internal typealias SearchScreenEvent = SearchContentEvent
internal typealias SearchEvent = SearchContentEvent
internal typealias ScrollPositionKey = SearchContentEvent
