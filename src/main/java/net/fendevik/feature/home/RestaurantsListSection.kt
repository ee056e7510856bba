package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The error view's dismiss reports ClearRestaurants as an item action, while retry calls onRetry.
 */
fun RestaurantsListSection(
    state: HomeError,
    onItemAction: (HomeCommand) -> Unit,
    onRetry: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    RestaurantsListErrorView(
        homeError = state,
        onDismiss = { onItemAction.invoke(ClearRestaurants) },
        onRetry = onRetry,
    )
}
