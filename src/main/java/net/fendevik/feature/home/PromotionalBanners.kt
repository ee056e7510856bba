/*
 * Renders a horizontally scrolling row of promotional category banners, or a shimmer placeholder
 * while loading. PromotionalBanners picks between the shimmer and PromotionalBannerList.
 * PromotionalBannerList lays out a LazyRow, and addBannerItems fills it with one
 * PromotionalBannerItem card per category. A banner click travels back up as a
 * HomeNavigationAction through the onNavigationAction callback passed in at the top.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.feature.home.presentation.data.HomeNavigationAction
import net.fendevik.feature.home.presentation.data.attributesGroupsByType.UiCategory

@Composable
fun PromotionalBanners(
    grocerAdsLis: List<UiCategory>,
    showShimmer: Boolean,
    onNavigationAction: (HomeNavigationAction) -> Unit = {},
    groceryAdsListState: LazyListState
) {
    // Shimmer wins over data. When not shimmering and the list is empty, neither branch matches
    // and nothing is emitted, so the row takes no space.
    when {
        showShimmer -> PromotionalBannersShimmer()
        grocerAdsLis.isNotEmpty() -> PromotionalBannerList(grocerAdsLis, groceryAdsListState, onNavigationAction)
    }
}

@Composable
fun PromotionalBannerList(
    list: List<UiCategory>, state: LazyListState,
    onNavigationAction: (HomeNavigationAction) -> Unit = {}
) {
    // The LazyListState comes from the caller, so the scroll position is held outside this
    // composable and survives it leaving and re-entering composition.
    LazyRow(
        state = state,
        contentPadding = PaddingValues(
            start = EvolvTheme.spacing.cat,
            top = EvolvTheme.spacing.frog,
            end = EvolvTheme.spacing.cat
        ),
        horizontalArrangement = Arrangement.spacedBy(EvolvTheme.spacing.frog)
    ) {
        addBannerItems(list, onNavigationAction)
    }
}

@Composable
fun PromotionalBannerItem(category: UiCategory, onClick: () -> Unit) {
    Card(
        onClick = onClick,
        shape = EvolvTheme.shapes.neptune,
        elevation = CardDefaults.cardElevation(defaultElevation = 4.dp)
    ) {
        // Each composition builds a PromotionalBannerImageContent for the category and calls its
        // Content with that object as receiver to draw the card body.
        with(PromotionalBannerImageContent(category)) { Content() }
    }
}

private fun LazyListScope.addBannerItems(
    list: List<UiCategory>,
    onNavigationAction: (HomeNavigationAction) -> Unit
) {
    // Items are keyed by position only. A click sends the caller the restaurants list action for
    // the category at that index, with the whole list.
    items(list.size, itemContent = { index ->
        PromotionalBannerItem(list[index]) {
            val navigationAction = HomeNavigationAction.NavigateToCategoryRestaurantsList(list[index].navigationType, list)
            onNavigationAction(navigationAction)
        }
    })
}
