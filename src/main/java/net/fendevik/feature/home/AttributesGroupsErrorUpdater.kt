/*
 * Applies a failed attribute-groups load to the home state held by AttributesGroupsStateHolder:
 * the error is stored and the list and loading flag of the failing groups type are reset, so the
 * screen stops loading that section. The flow collector it receives is never emitted to.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.core.common.data.FendevikError

internal class AttributesGroupsErrorUpdater(
    private val groupsType: AttributesGroupsType,
    private val stateHolder: AttributesGroupsStateHolder
) : suspend (FlowCollector<List<DomainAttributesGroupItem>>, FendevikError) -> Unit {

    /**
     * Only the list for this groups type is cleared. The other lists keep their data, and the
     * shared error field is overwritten.
     */
    override suspend fun invoke(flow: FlowCollector<List<DomainAttributesGroupItem>>, error: FendevikError) {
        // GROCERY and GROCERY_ADS_FLAT share the grocery ads list; PARTNER_WITH_MENU and
        // VILLAGE_TABBED fall to the else branch, so their errors leave the state unchanged and
        // are not recorded.
        when (groupsType) {
            AttributesGroupsType.GROCERY, AttributesGroupsType.GROCERY_ADS_FLAT -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    error = error,
                    groceryAdsList = emptyList(),
                    isGroceryAdsLoading = false,
                ))
            }
            AttributesGroupsType.COLLECTIONS -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    error = error,
                    collectionsList = emptyList(),
                    isCollectionsLoading = false,
                ))
            }
            AttributesGroupsType.CUISINES -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    error = error,
                    cuisinesList = emptyList(),
                    isCuisinesLoading = false,
                ))
            }
            else -> {}
        }
    }
}
