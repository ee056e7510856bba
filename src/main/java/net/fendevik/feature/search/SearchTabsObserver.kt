/*
 * Keeps the view model's vertical tabs in step with the locally stored search tabs. Each distinct
 * emission is mapped into UI tabs, sub-tabs and sections, and the tab matching selectedTabType is
 * marked as selected. The tabs, the selected tab and a section id are then written into the UI
 * state. collectLatest drops work on an older emission when a newer one arrives, and invoke
 * suspends until the flow completes.
 */
package net.fendevik.feature.search

import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.update
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabSubType
import net.fendevik.core.cache.domain.model.domainSearchTabs.SearchTabType

internal class SearchTabsObserver(
    private val viewModel: SearchViewModel,
    private val selectedTabType: SearchTabType,
) {
    suspend operator fun invoke() {

        val searchTabsFlow = viewModel.repository.getLocalSearchTabs()

        // distinctUntilChanged skips an emission that equals the previous one, so unchanged tab
        // data does not rebuild the state.
        searchTabsFlow.distinctUntilChanged()
            .collectLatest { tabsEntity ->
                val tabs = tabsEntity.tabs.mapIndexed { tabIndex, tab ->
                    UiSearchTab(
                        iconUrl = tab.iconUrl,
                        tabType = tab.tabType,
                        name = tab.name,
                        nameAr = tab.nameAr,
                        nameEn = tab.nameEn,
                        isSelected = tabIndex == 0,
                        subTabs = tab.subTabs.mapIndexed { subIndex, sub ->
                            UiSearchSubTab(
                                iconUrl = sub.iconUrl,
                                subTabType = sub.subTabType,
                                nameAr = sub.nameAr,
                                nameEn = sub.nameEn,
                                isSelected = subIndex == 0,
                                sections = sub.sections.map { section ->
                                    UiSearchSection(
                                        id = section.id,
                                        nameAr = section.nameAr,
                                        nameEn = section.nameEn,
                                    )
                                }
                            )
                        },
                    )
                }
                // This replaces the first-index selection set above: a tab is selected only if its
                // type value equals selectedTabType's value. For a GROCERY tab, the sub-tab
                // selection moves to GROCERY_ITEMS, while other tabs keep their first sub-tab
                // selected.
                val initialTabs = tabs.map { tab ->
                    tab.copy(isSelected = selectedTabType.value == tab.tabType.value)
                        .let { selectedTab ->
                            selectedTab.copy(
                                subTabs = if (selectedTab.tabType == SearchTabType.GROCERY) {
                                    selectedTab.subTabs.map { subTab ->
                                        subTab.copy(isSelected = subTab.subTabType == SearchTabSubType.GROCERY_ITEMS)
                                    }
                                } else {
                                    selectedTab.subTabs
                                }
                            )
                        }
                }
                // The first selected tab wins. If no tab matched, selectedVerticalTab is null and
                // the section id falls back to RESTAURANTS_STORES. The same fallback applies when
                // the selected tab has no selected sub-tab, for example a GROCERY tab without a
                // GROCERY_ITEMS sub-tab.
                viewModel.mutableUiState.update { searchState ->
                    val selectedTab = initialTabs.firstOrNull { it.isSelected }
                    val selectedSubTab = selectedTab?.subTabs?.firstOrNull { it.isSelected }
                    searchState.copy(
                        uiVerticalTabs = initialTabs,
                        globalSearchSectionId = (selectedSubTab?.subTabType
                            ?: SearchTabSubType.RESTAURANTS_STORES).value,
                        selectedVerticalTab = selectedTab,
                    )
                }
            }
    }
}
