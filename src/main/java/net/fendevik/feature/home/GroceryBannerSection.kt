/*
 * Shows the market section only when partnerWithMenuCategories is non-null in the screen state. It
 * passes along the loading flag and the shared list scroll state, and forwards each navigation
 * action from the section to the given callback unchanged.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal class GroceryBannerSection(
    private val tabState: HomeScreenState,
    private val onNavigate: (HomeNavigationAction) -> Unit,
    private val listState: LazyListState,
) {
    @Composable
    fun LazyItemScope.Content() {
        // When the categories are null, this item emits nothing at all, even while
        // isPartnerWithMenuCategoriesLoading is true.
        tabState.partnerWithMenuCategories?.let { state ->
            MarketSection(
                partnerWithMenuCategories = state,
                isLoading = tabState.isPartnerWithMenuCategoriesLoading,
                onAction = { handleNavigation(onNavigate, it) },
                marketCategoriesListState = listState
            )
        }
    }

    companion object {
        private fun handleNavigation(onNavigate: (HomeNavigationAction) -> Unit, action: HomeNavigationAction) {
            onNavigate(action)
        }
    }
}
