/*
 * Turns each emitted vertical tab list into UI tabs: it filters the tabs by feature flags, records
 * whether a NOON tab was offered, logs a serviceable-area event and writes the result into the
 * view model state.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.flagvent.domain.data.events.Event
import net.fendevik.core.flagvent.domain.data.events.EventKey

internal class VerticalTabsCollector(private val viewModel: VerticalTabAnalyticsHandler) :
    FlowCollector<DomainVerticalTabs> {
    override suspend fun emit(value: DomainVerticalTabs) {
        collectTabs(value)
    }

    private suspend fun collectTabs(domainTabs: DomainVerticalTabs) {
        val tabs = buildList {
            // A SHOPS tab is dropped unless isPikVerticalTabEnabled returns true, and a NOON tab
            // is dropped unless isNoonMinutesEnabled returns true; false and null both drop the
            // tab.
            domainTabs.verticalTabs.forEachIndexed { index, tab ->
                if (
                    (viewModel.featureFlags.isPikVerticalTabEnabled() != true && (tab.verticalTabType == VerticalTabType.SHOPS)).not() &&
                    (viewModel.featureFlags.isNoonMinutesEnabled() != true && tab.verticalTabType == VerticalTabType.NOON)
                        .not()
                )
                    // isSelected follows the unfiltered index, so no tab is selected if the first
                    // incoming tab was filtered out; colours drop a leading "#" before parsing.
                    UiVerticalTab(
                        backgroundColor = tab.backgroundColor.map { parseHexColor(it.toString().removePrefix("#")) },
                        expandedTabLineColor = tab.expandedTabLineColor.map { parseHexColor(it.toString().removePrefix("#")) },
                        imageUrl = tab.imageUrl,
                        name = tab.name,
                        navigationType = tab.navigationType,
                        verticalTabType = tab.verticalTabType,
                        isSelected = index == 0,
                        id = tab.id,
                        isNew = false
                    ).let(::add)
            }
        }

        // This uses the unfiltered list, so it is true whenever the source offered a NOON tab,
        // even if the flag removed that tab.
        viewModel.localUserSource.setIsNoonVerticalTabEnabled(
            domainTabs.verticalTabs.any { it.verticalTabType == VerticalTabType.NOON }
        )

        viewModel.analytics.logEvent(
            Event(
                name = EventKey.NOON_MINUTES_SERVICABLE_AREA,
                params = mapOf(
                    "enabled" to ((viewModel.featureFlags.isNoonMinutesEnabled()
                        ?: false) && tabs.any { it.verticalTabType == VerticalTabType.NOON })
                )
            )
        )

        // A single remaining tab produces an empty tab row, and selectedTab keeps its previous
        // value when no tab survived.
        viewModel.updateState(
            viewModel.getCurrentState().copy(
                isVerticalTabsLoading = false,
                verticalTabs = if (tabs.size > 1) tabs else emptyList(),
                selectedTab = tabs.firstOrNull() ?: viewModel.getCurrentState().selectedTab
            )
        )
    }
}
