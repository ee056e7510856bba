/*
 * Builds a lazy item lambda that shows the restaurants error view, with retry wired to onRetry.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

fun RestaurantsListFooter(
    state: HomeError,
    onRetry: () -> Unit,
): @Composable LazyItemScope.() -> Unit = {
    RestaurantsListErrorView(
        homeError = state,
        onRetry = onRetry,
    )
}
