/*
 * Reports vertical home tab clicks to analytics as a single VERTICAL_CLICKED event. The handler
 * also holds feature flags, the user source, the tab data source, state accessors, a coroutine
 * scope and an event callback.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineScope
import net.fendevik.core.cache.data.local.source.user.LocalUserSource
import net.fendevik.core.flagvent.domain.analytics.FendevikAnalytics
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey
import net.fendevik.core.flagvent.domain.featureFlags.FendevikFeatureFlags

/**
 * Handles analytics for vertical tab clicks.
 */
internal class VerticalTabAnalyticsHandler(
    val featureFlags: FendevikFeatureFlags,
    val analytics: FendevikAnalytics,
    val localUserSource: LocalUserSource,
    val verticalHomeTabsRepository: VerticalTabsDataSources,
    val updateState: (HomeScreenState) -> Unit,
    val getCurrentState: () -> HomeScreenState,
    val viewModelScope: CoroutineScope,
    private val onEvent: (HomeEvent) -> Unit
) {
    /**
     * The single param tab_Clicked is the tab type's name followed by a suffix, so a type named
     * FOOD gives FOOD-Vertical-Clicked; analytics.logEvent is the only call made.
     */
    fun onVerticalTabClicked(tab: UiVerticalTab) {
        analytics.logEvent(
            Event(
                name = EventKey.VERTICAL_CLICKED,
                params = mapOf("tab_Clicked" to "${tab.verticalTabType.name}-Vertical-Clicked")
            )
        )
    }
}
