/*
 * Composable list item for the restaurants tab that hands the state's banners and their loading
 * flag to BannersListUtils.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

@Composable
fun LazyItemScope.LazyRestaurantsTabItem(
    state: HomeScreenState,
    onItemClick: (HomeEvent) -> Unit,
    onTabAction: (HomeNavigationAction) -> Unit
) {
    // onItemClick becomes the banner list's event callback and onTabAction its navigation
    // callback. No other field of the state is read.
    BannersListUtils.renderBannersList(
        banners = state.bannersList,
        isLoading = state.isBannersLoading,
        onEvent = onItemClick,
        navigationAction = onTabAction
    )
}
