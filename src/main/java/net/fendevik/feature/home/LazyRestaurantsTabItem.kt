package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

@Composable
fun LazyItemScope.LazyRestaurantsTabItem(
    state: HomeScreenState,
    onItemClick: (Any) -> Unit,
    onTabAction: (Any) -> Unit
) {
    // Both callbacks and the loading flag are forwarded unchanged. This item adds no layout of its
    // own.
    BannersListUtils.renderBannersList(
        bannersList = state.bannersList,
        isBannersLoading = state.isBannersLoading,
        onItemClick = onItemClick,
        onTabAction = onTabAction
    )
}
