package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

/**
 * Shows the restaurants filter tags and forwards a tag click as a home event.
 */
class RestaurantsTabItemContent5(
    private val onItemClick: (HomeEvent) -> Unit,
    private val homeState: HomeScreenState
) {
    @Composable
    fun ItemContent(itemScope: LazyItemScope) {
        // Keyed on onItemClick, so the tag callback keeps its identity across recompositions until
        // the handler changes.
        val onTagClick = remember(onItemClick) {
            { filterItem: FilterItem -> forwardClick(onItemClick, filterItem) }
        }
        RestaurantsFilter(
            filterList = homeState.filterTagsList,
            onTagClick = onTagClick,
            lastTagIdSelected = homeState.lastTagIdSelected,
        )
    }

    companion object {
        /**
         * Every tag click goes out only as OnFilterTagClicked carrying the clicked item.
         */
        fun forwardClick(onItemClick: (HomeEvent) -> Unit, filterItem: FilterItem) {
            onItemClick(OnFilterTagClicked(filterItem))
        }
    }
}
