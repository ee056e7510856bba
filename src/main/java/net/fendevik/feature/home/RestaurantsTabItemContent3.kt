package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable

/**
 * Builds a lazy-list item that renders the state's loading flag and restaurants, forwarding both
 * callbacks unchanged.
 */
fun RestaurantsTabItemContent3(
    state: HomeScreenState,
    onItemClick: (HomeEvent) -> Unit,
    onRestaurantSelected: (HomeEvent) -> Unit,
    listState: LazyListState,
): @Composable LazyItemScope.() -> Unit = {
    RestaurantsList(
        state.isLoading,
        state.restaurants,
        onItemClick,
        { onRestaurantSelected(it) },
        listState,
    )
}
