/*
 * Fills the lazy list's viewport with the error view, centred, whenever the screen state holds an
 * error.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class HomeErrorItemContent(
    private val state: HomeScreenState,
    private val onAction: (HomeEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        Box(
            modifier = Modifier.fillParentMaxSize(),
            contentAlignment = Alignment.Center
        ) {
            RestaurantsListErrorView(
                homeError = state.homeScreenError ?: return@Box,
                onDismiss = { onAction.dispatchFirstAction() },
                onRetry = { onAction.dispatchAllActions() },
            )
        }
    }

    /**
     * The order is fixed: GroceryLoadEvent is always sent before RestaurantsRetryAction.
     */
    private fun ((HomeEvent) -> Unit).dispatchAllActions() {
        this(GroceryLoadEvent)
        this(RestaurantsRetryAction)
    }
    private fun ((HomeEvent) -> Unit).dispatchFirstAction() {
        this(GroceryLoadEvent)
    }
}
