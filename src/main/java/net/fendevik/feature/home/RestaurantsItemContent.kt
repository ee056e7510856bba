/*
 * Shows the prime subscription notice as a list item, visible only when
 * state.showPrimeSubscriptionNotice is set. Both callbacks go to the view unchanged.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

class RestaurantsItemContent(
    private val state: HomeScreenState,
    private val onRestaurantClick: (HomeEvent) -> Unit,
    private val onRetryClick: (HomeNavigationAction) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        PrimeExpirationView(
            isVisible = state.showPrimeSubscriptionNotice,
            onEvent = onRestaurantClick,
            navigationAction = onRetryClick
        )
    }
}
