/*
 * Loads the home vertical tabs and emits them once as a single DomainVerticalTabs. It reads the
 * stored home location, fetches cached tabs for it on the source's IO dispatcher, and maps each
 * DTO to a domain tab with defaults.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull

import net.fendevik.feature.home.data.remote.dto.getVerticalHomeTabs.VerticalTabDto

class VerticalTabsFlowCollector(
    private val owner: VerticalTabsDataSources
) : suspend (FlowCollector<DomainVerticalTabs>) -> Unit {

    override suspend fun invoke(collector: FlowCollector<DomainVerticalTabs>) {
        val verticalTabsSource = owner.remoteVerticalTabsSource
        // Fallback coordinates are used when no home location is stored
        val latitude = owner.localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987
        val longitude = owner.localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846

        val response = withContext(verticalTabsSource.ioDispatcher) {
            verticalTabsSource.getCachedVerticalHomeTabs(latitude, longitude)
        }

        // If verticalTabs is null, an empty list is emitted. An id that matches no VerticalTabType
        // entry becomes RESTAURANTS, and an unmatched navigationType becomes INTERNAL. A null id
        // becomes Int.MIN_VALUE.
        val tabs = response.verticalTabs?.map { tabDto: VerticalTabDto ->
            DomainVerticalTab(
                backgroundColor = tabDto.backgroundColor ?: emptyList<Any?>(),
                expandedTabLineColor = tabDto.expandedTabLineColor ?: emptyList<Any?>(),
                verticalTabType = VerticalTabType
                    .entries
                    .find { it.id == tabDto.id }
                    ?: VerticalTabType.RESTAURANTS,
                imageUrl = tabDto.imageUrl.orEmpty(),
                name = tabDto.name.orEmpty(),
                navigationType = NavigationType
                    .entries
                    .find { it.value == tabDto.navigationType }
                    ?: NavigationType.INTERNAL,
                id = tabDto.id ?: Int.MIN_VALUE
            )
        }.orEmpty()
        collector.emit(
            DomainVerticalTabs(
                verticalTabs = tabs
            )
        )
    }
}
