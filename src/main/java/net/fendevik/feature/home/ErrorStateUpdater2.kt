package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

private class ErrorStateUpdater2(
    private val groupsType: AttributesGroupsType,
    private val stateHolder: AttributesGroupsStateHolder
) : suspend (FlowCollector<List<DomainAttributesGroupItem>>, FendevikError) -> Unit {

    /**
     * Only the list for this groups type is cleared. The other lists keep their data, and the
     * shared error field is overwritten.
     */
    override suspend fun invoke(flow: FlowCollector<List<DomainAttributesGroupItem>>, error: FendevikError) {
        when (groupsType) {
            AttributesGroupsType.GROCERY_ADS_FLAT -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    error = error,
                    groceryAdsList = emptyList(),
                ))
            }
            AttributesGroupsType.PARTNER_WITH_MENU -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    error = error,
                    partnerWithMenuCategories = emptyList(),
                ))
            }
            AttributesGroupsType.VILLAGE_TABBED -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    error = error,
                    verticalTabs = emptyList(),
                ))
            }
        }
    }
}
