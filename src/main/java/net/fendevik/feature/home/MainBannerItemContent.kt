/*
 * Puts the main banner into a lazy list item, passing the banner's loading flag and data from the
 * home screen state along with both callbacks.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

@Composable
fun LazyItemScope.MainBannerItemContent(
    state: HomeScreenState,
    onEvent: (HomeEvent) -> Unit,
    onNavigationAction: (HomeNavigationAction) -> Unit,
) {

    MainBannerContent(
        state.isMainBannerLoading,
        state.mainBanner,
        onEvent,
        onNavigationAction
    )
}
