package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

/**
 * Builds a lazy-list item that renders the state's cuisines loading flag and cuisines, forwarding
 * both callbacks unchanged.
 */
fun CuisinesItemContent(
    state: HomeScreenState,
    onNavigationAction: (HomeNavigationAction) -> Unit,
    onEvent: (HomeEvent) -> Unit,
    listState: LazyListState,
): @Composable LazyItemScope.() -> Unit = {
    RoundedAttributesList(
        state.isCuisinesLoading,
        state.cuisinesList,
        onNavigationAction,
        { onEvent(it) },
        listState,
    )
}
