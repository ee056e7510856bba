/*
 * Fetches the vertical search tabs for the user's home location and caches them, then emits Unit
 * as a completion signal. The location is read first, and the remote call runs on the remote
 * source's IO dispatcher. The nullable response is mapped into domain tabs, sub-tabs and sections
 * and saved locally. The emit comes last, so a collector sees it only after the cache write.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.withContext
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTab
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSearchTabs
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSection
import net.fendevik.core.cache.domain.model.domainSearchTabs.DomainSubTab
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType

internal class SearchTabsFlowCollector(private val constructor: VerticalTabsDataSources) {
    internal suspend fun collect(collector: FlowCollector<Unit>) {
        // Fixed fallback coordinates are used when no home location is saved
        val latitude = constructor.localUserSource.getUserHomeLocation().firstOrNull()?.latitude ?: 24.74362543820987
        // The home location flow is read separately for each coordinate, taking its first emission
        // each time. If that flow completes without emitting, the fixed fallback is used.
        val longitude = constructor.localUserSource.getUserHomeLocation().firstOrNull()?.longitude ?: 46.703746033902846

        // There is no catch here, so a failed request propagates to the caller, and nothing is
        // saved or emitted.
        val response = withContext(constructor.remoteVerticalTabsSource.ioDispatcher) {
            constructor.remoteVerticalTabsSource.getSearchVerticalTabs(latitude, longitude)
        }
        // A null list becomes empty, null entries are dropped, and missing strings become empty. A
        // missing id is looked up as Int.MIN_VALUE, and when fromValue returns null the tab falls
        // back to RESTAURANTS.
        val tabs = response.tabs?.mapNotNull { tab ->
            tab?.let {
                DomainSearchTab(
                    iconUrl = tab.iconUrl.orEmpty(),
                    tabType = SearchTabType.fromValue(tab.id ?: Int.MIN_VALUE) ?: SearchTabType.RESTAURANTS,
                    name = tab.name.orEmpty(),
                    nameAr = tab.nameAr.orEmpty(),
                    nameEn = tab.nameEn.orEmpty(),
                    subTabs = tab.subTabs?.mapNotNull { subTab ->
                        subTab?.let {
                            // Sub-tabs are mapped the same way, falling back to RESTAURANTS_ITEMS
                            // when the type lookup returns null.
                            DomainSubTab(
                                iconUrl = subTab.iconUrl.orEmpty(),
                                subTabType = SearchTabSubType.fromValue(subTab.id ?: Int.MIN_VALUE)
                                    ?: SearchTabSubType.RESTAURANTS_ITEMS,
                                nameAr = subTab.nameAr.orEmpty(),
                                nameEn = subTab.nameEn.orEmpty(),
                                sections = subTab.sections?.mapNotNull { section ->
                                    section?.let {
                                        // A section without an id keeps Int.MIN_VALUE as its id,
                                        // rather than being dropped.
                                        DomainSection(
                                            id = section.id ?: Int.MIN_VALUE,
                                            nameAr = section.nameAr.orEmpty(),
                                            nameEn = section.nameEn.orEmpty()
                                        )
                                    }
                                }.orEmpty()
                            )
                        }
                    }.orEmpty()
                )
            }
        }.orEmpty()

        // The mapped tabs are saved even when the list is empty.
        constructor.localUserSource.saveSearchVerticalTabs(DomainSearchTabs(tabs))
        collector.emit(Unit)
    }
}
