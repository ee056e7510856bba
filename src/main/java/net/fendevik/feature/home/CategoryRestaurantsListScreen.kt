/*
 * Builds the screen that lists restaurants for a category with Jetpack Compose. The route gets its
 * view model from Koin and hands it to the screen, which collects the view model's UI state and
 * paged restaurants and routes user events back through the view model's onEvent. The content
 * composable places a header bar and a list body in a Scaffold, and both share one menu visibility
 * flag. HandleRestaurantsListState chooses what the body shows from the state flags.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun CategoryRestaurantsListRoute(
    modifier: Modifier = Modifier,
    viewModel: RestaurantsListViewModel = koinViewModel(),
    restaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit,
) {
    CategoryRestaurantsListScreen(modifier, viewModel, restaurantsListNavigationAction)
}

@Composable
internal fun CategoryRestaurantsListScreen(
    modifier: Modifier = Modifier,
    viewModel: RestaurantsListViewModel,
    restaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state stops updating while
    // the screen is in the background.
    val state by viewModel.uiStateView.collectAsStateWithLifecycle()
    val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
    // Keyed on viewModel, so recompositions reuse the same function reference and children are not
    // handed a new lambda each time; a different view model yields a new reference.
    val onRestaurantSelected = remember(viewModel) { viewModel::onEvent }

    // Back clicks send ReloadHome to the view model instead of navigating, and category picks and
    // item clicks both go through onEvent.
    CategoryRestaurantsListScreenContent(
        modifier = modifier,
        restaurantsState = state,
        itemsState = pagingItems,
        onBackClick = { viewModel.onEvent(ReloadHome) },
        onRestaurantSelected = onRestaurantSelected,
        onNavigationAction = restaurantsListNavigationAction
    )

}

@Composable
internal fun CategoryRestaurantsListScreenContent(
    modifier: Modifier = Modifier,
    restaurantsState: RestaurantsListScreenState,
    itemsState: LazyPagingItems<UiRestaurant>,
    onRestaurantSelected: (HomeCommand) -> Unit = {},
    onBackClick: () -> Unit = {},
    onNavigationAction: (RestaurantsListNavigationAction) -> Unit = {},
) {

    // The header and the list body get this same state object, so a change made by either side is
    // seen by the other.
    val showMenu = remember { mutableStateOf(false) }
    // The background is applied before statusBarsPadding, so the colour fills the area behind the
    // status bar while the content is inset.
    Scaffold(
        modifier = modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .statusBarsPadding(),
        topBar = {
            CategoryRestaurantsHeader(
                uiState = restaurantsState, onNavigationAction = onNavigationAction, isMenuVisible = showMenu
            ).Content()
        },
        content = { padding ->
            CategoryRestaurantsListContent(
                modifier = modifier,
                state = restaurantsState,
                pagingItems = itemsState,
                isCategorySheetVisible = showMenu,
                onCategorySelected = onRestaurantSelected,
                onItemClick = onRestaurantSelected,
                onNavigationAction = onNavigationAction,
                onBackClick = onBackClick
            ).Content(padding)
        }
    )
}

@Composable
internal fun HandleRestaurantsListState(
    modifier: Modifier,
    state: RestaurantsListScreenState,
    items: LazyPagingItems<UiRestaurant>,
    onRestaurantAction: (HomeCommand) -> Unit = { },
    onNavigationReaction: (RestaurantsListNavigationAction) -> Unit = { },
    onBackClick: () -> Unit
) {
    // The checks run in order, so a state that is both loading and has an error shows the shimmer,
    // and a state with no flag set renders nothing.
    if (state.isRestaurantsLoading) {
        RestaurantsShimmer()
    } else if (state.error != null) {
        // no content for an error state
    } else if (state.restaurantsListLoaded) {
        RestaurantsList(
            modifier,
            items,
            onRestaurantAction,
            onNavigationReaction,
            onBackClick
        )
    }
}
