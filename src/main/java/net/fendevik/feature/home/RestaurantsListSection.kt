package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * The error view's click reports RestaurantsListRetryClick as an item action, while refresh calls
 * onRetry.
 */
fun RestaurantsListSection(
    state: HomeError,
    onItemAction: (RestaurantsListRetryClick) -> Unit,
    onRetry: () -> Unit
): @Composable LazyItemScope.() -> Unit = {
    RestaurantsListErrorView(
        homeError = state,
        onClick = { onItemAction.invoke(RestaurantsListRetryClick) },
        onRetryRefresh = onRetry,
    )
}
