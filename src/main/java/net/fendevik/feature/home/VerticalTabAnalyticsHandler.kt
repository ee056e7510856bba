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
class VerticalTabAnalyticsHandler(
    private val featureFlags: FendevikFeatureFlags,
    private val analytics: FendevikAnalytics,
    private val localUserSource: LocalUserSource,
    private val verticalHomeTabsRepository: VerticalTabsDataSources,
    private val updateState: (HomeScreenState) -> HomeScreenState,
    private val getCurrentState: () -> HomeScreenState,
    private val viewModelScope: CoroutineScope,
    private val onEvent: (HomeEvent) -> Unit
) {
    /**
     * Sends one analytics event and changes no state. The value is the tab type's enum name plus a
     * suffix, for example a type named X gives "X-Vertical-Clicked".
     */
    fun onVerticalTabClicked(tab: UiVerticalTab) {
        analytics.logEvent(
            Event(
                key = EventKey.VERTICAL_CLICKED,
                data = mapOf("tab_Clicked" to "${tab.verticalTabType.name}-Vertical-Clicked")
            )
        )
    }
}
