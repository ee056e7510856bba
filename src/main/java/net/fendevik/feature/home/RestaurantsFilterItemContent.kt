/*
 * Connects a lazy-list item slot to RestaurantsFilter, reading the tags and the selected id from
 * homeState and turning a tag click into an OnFilterTagClicked event for onItemClick.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Shows the restaurants filter tags and forwards a tag click as a home event.
 */
class RestaurantsFilterItemContent(
    private val onItemClick: (HomeEvent) -> Unit,
    private val homeState: HomeScreenState
) {
    @Composable
    fun ItemContent(itemScope: LazyItemScope) {
        // Keyed on onItemClick, so the same lambda instance survives recompositions until the
        // handler itself changes.
        val onTagClick = remember(onItemClick) {
            { filterItem: FilterTag -> forwardClick(onItemClick, filterItem) }
        }
        RestaurantsFilter(
            filterTags = homeState.filterTagsList,
            onFilterTagClicked = onTagClick,
            selectedTagId = homeState.lastTagIdSelected,
        )
    }

    companion object {
        fun forwardClick(onItemClick: (HomeEvent) -> Unit, filterItem: FilterTag) {
            onItemClick(OnFilterTagClicked(filterItem))
        }
    }
}
