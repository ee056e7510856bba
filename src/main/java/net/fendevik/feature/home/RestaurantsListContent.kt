/*
 * Holds the inputs of the restaurants list screen and renders them, routing retry and other UI
 * events to the view model.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme

class RestaurantsListContent(
    val modifier: Modifier,
    val items: LazyPagingItems<UIHomeListingRestaurantItem>,
    val viewModel: RestaurantsListViewModel,
    val callback: (String?) -> Unit,
    val uiState: State<RestaurantsListState>,
) {
    @Composable
    fun drawContent(paddingValues: PaddingValues) {
        // Reading uiState.value here makes this composable recompose when the state changes; the
        // background is applied before the top padding, so the surface color also fills the padded
        // inset area.
        renderRestaurantsListContent(
            modifier = modifier.background(color = EvolvTheme.colors.surface.primary.default)
                .padding(top = paddingValues.calculateTopPadding()),
            items = items,
            onRetry = { viewModel.onEvent(RetryEvent) },
            handleAction = viewModel::onEvent,
            callback = callback,
            uiState = uiState.value,
        )
    }
}
