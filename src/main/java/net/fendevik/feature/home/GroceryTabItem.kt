/*
 * Fills a lazy list item with a centred grocery error view, whose two callbacks send grocery
 * events through onAction.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class GroceryTabItem(
    private val onAction: (HomeEvent) -> Unit,
    private val state: HomeScreenState,
) {
    companion object {
        fun dispatchGroceryLoad(onAction: (HomeEvent) -> Unit) =
            onAction(GroceryLoadEvent)

        /**
         * Sends GroceryLoadEvent first, then GroceryRetryEvent.
         */
        fun dispatchGroceryEvents(onAction: (HomeEvent) -> Unit) {
            onAction(GroceryLoadEvent)
            onAction(GroceryRetryEvent)
        }
    }

    @Composable
    operator fun invoke(legacyScope: LazyItemScope) {
        // When homeScreenError is null the content lambda returns early, leaving an empty box that
        // still takes the parent's full size; the callbacks are remembered per onAction, so new
        // lambdas are made only when onAction changes.
        Box(
            contentAlignment = Alignment.Center,
            modifier = with(legacyScope) { Modifier.fillParentMaxSize() },
            content = {
                RestaurantsListErrorView(
                    state.homeScreenError ?: return@Box,
                    remember(onAction) { { dispatchGroceryLoad(onAction) } },
                    remember(onAction) { { dispatchGroceryEvents(onAction) } },
                )
            },
        )
    }
}
