/*
 * Chooses what the rounded attributes row shows: a shimmer placeholder while loading, otherwise
 * the attribute categories, and nothing at all once loading ends with an empty list.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

@Composable
fun RoundedAttributesList(isLoading: Boolean, attributesGroupsItem: List<UiCategory>, onNavigation: (HomeNavigationAction) -> Unit = {}, onEvent: (HomeEvent) -> Unit, listState: LazyListState) {
    // Loading wins even when the list already has items.
    if (isLoading) {
        RoundedAttributesShimmer()
    } else if (attributesGroupsItem.isNotEmpty()) {
        RoundedAttributesSection(
            attributesGroupsItem,
            listState,
            { onNavigation(it) },
            { onEvent(it) }
        )
    }
}
