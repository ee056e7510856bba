package net.fendevik.feature.home

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

/**
 * Only showPrimeSubscriptionNotice is read from state.
 */
class RestaurantsItemContent(
    private val state: HomeScreenState,
    private val onRestaurantClick: (HomeEvent) -> Unit,
    private val onRetryClick: (HomeEvent) -> Unit
) {
    @Composable
    fun LazyItemScope.renderItem() {
        // Both click callbacks are passed through unchanged.
        PrimeExpirationView(
            showPrimeSubscriptionNotice = state.showPrimeSubscriptionNotice,
            onRestaurantClick = onRestaurantClick,
            onRetryClick = onRetryClick
        )
    }
}
