/*
 * Turns each emitted list of domain attribute groups into UI categories and stores them in one
 * slice of a shared state holder. The groups type given at construction picks the slice. Each
 * emission reads the current state, copies it with the new list and clears that slice's loading
 * flag.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.flow.FlowCollector
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.CategoryNavigationType
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

internal class CategoriesCollector(
    private val groupsType: AttributesGroupsType,
    private val stateHolder: AttributesGroupsStateHolder,
) : FlowCollector<List<DomainAttributesGroupItem>> {

    override suspend fun emit(value: List<DomainAttributesGroupItem>) {
        // Every item maps to a category whose navigation action carries the item's own id, so each
        // id is used twice.
        val categories = value.map { domainCategory ->
            UiCategory(
                id = domainCategory.id,
                label = domainCategory.name,
                iconUrl = domainCategory.imageUrl,
                navigationType = CategoryNavigationType.RegularCategoryNavigationAction(
                    categoryId = domainCategory.id
                ),
                active = domainCategory.active,
            )
        }
        // GROCERY and GROCERY_ADS_FLAT both fill the grocery-ads slice. Any other type hits the
        // empty branch, so its list is dropped and no loading flag changes. An empty list still
        // clears the loading flag.
        when (groupsType) {
            AttributesGroupsType.GROCERY, AttributesGroupsType.GROCERY_ADS_FLAT -> {
                // The copy starts from the state read just before it, so every field except these
                // two keeps its current value.
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    groceryAdsList = categories,
                    isGroceryAdsLoading = false,
                ))
            }
            AttributesGroupsType.COLLECTIONS -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    collectionsList = categories,
                    isCollectionsLoading = false,
                ))
            }
            AttributesGroupsType.CUISINES -> {
                stateHolder.updateState(stateHolder.getCurrentState().copy(
                    cuisinesList = categories,
                    isCuisinesLoading = false,
                ))
            }
            else -> {}
        }
    }
}
