/*
 * Renders the promotional banners from the screen state's grocery ads list, with the shimmer flag
 * taken from the ads loading state. The row keeps its scroll position in the supplied list state,
 * and navigation actions are relayed straight to the callback.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal class GroceryTabItemContent(
    private val tabState: HomeScreenState,
    private val onNavigate: (HomeNavigationAction) -> Unit,
    private val listState:LazyListState
) {
    @Composable
    fun LazyItemScope.Content() {
        // Emitted with no null or loading check, unlike the market section, which is gated on its
        // data being present.
        PromotionalBanners(
            grocerAdsLis = tabState.groceryAdsList,
            showShimmer = tabState.isGroceryAdsLoading,
            onNavigationAction = { handleNavigation(onNavigate, it) },
            groceryAdsListState = listState
        )
    }

    companion object {
        private fun handleNavigation(onNavigate: (HomeNavigationAction) -> Unit, action: HomeNavigationAction) {
            onNavigate(action)
        }
    }
}
