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
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction
import org.koin.androidx.compose.koinViewModel

/**
 * The view model is resolved from Koin unless a caller passes one.
 */
@Composable
fun CategoryRestaurantsListRoute(
    modifier: Modifier = Modifier,
    viewModel: CategoryRestaurantsListViewModel = koinViewModel(),
    restaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit,
) {
    CategoryRestaurantsListScreen(modifier, viewModel, restaurantsListNavigationAction)
}

@Composable
fun CategoryRestaurantsListScreen(
    modifier: Modifier = Modifier,
    viewModel: CategoryRestaurantsListViewModel,
    restaurantsListNavigationAction: (RestaurantsListNavigationAction) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED and resumes with the latest value.
    val state by viewModel.uiStateView.collectAsStateWithLifecycle()
    val pagingItems = viewModel.pagingData.collectAsLazyPagingItems()
    // Keyed on viewModel so the same function reference survives recomposition and is rebuilt only
    // when the view model instance changes.
    val onRestaurantSelected = remember(viewModel) { viewModel::onEvent }

    CategoryRestaurantsListScreenContent(
        modifier = modifier,
        restaurantsState = state,
        itemsState = pagingItems,
        onBackClick = { viewModel.onEvent(RestaurantsListAction) },
        onRestaurantSelected = onRestaurantSelected,
        onNavigationAction = restaurantsListNavigationAction
    )

}

@Composable
fun CategoryRestaurantsListScreenContent(
    modifier: Modifier = Modifier,
    restaurantsState: RestaurantsListState,
    itemsState: LazyPagingItems<*>,
    onRestaurantSelected: (HomeCommand) -> Unit = {},
    onBackClick: () -> Unit = {},
    onNavigationAction: (RestaurantsListNavigationAction) -> Unit = {},
) {

    // The header and the content share this one MutableState, so toggling it in the header drives
    // the category sheet in the content. It resets to false whenever this composable leaves
    // composition.
    val showMenu = remember { mutableStateOf(false) }
    Scaffold(
        modifier = modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .statusBarsPadding(),
        topBar = {
            CategoryRestaurantsListHeader(
                uiState = restaurantsState, onNavigate = onNavigationAction, showMenu = showMenu
            )
        },
        content = { padding ->
            CategoryRestaurantsListContent(
                modifier = modifier,
                paddingValues = padding,
                state = restaurantsState,
                pagingItems = itemsState,
                isCategorySheetVisible = showMenu,
                onRestaurantSelected = onRestaurantSelected,
                onNavigationAction = onNavigationAction,
                onBackClick = onBackClick
            )
        }
    )
}

@Composable
fun HandleRestaurantsListState(
    modifier: Modifier,
    state: RestaurantsListState,
    items: LazyPagingItems<*>,
    onRestaurantAction: (HomeCommand) -> Unit = { },
    onNavigationReaction: (RestaurantsListNavigationAction) -> Unit = { },
    onBackClick: () -> Unit
) {
    // Loading takes precedence over error, and error over loaded. When none of the flags is set,
    // nothing is drawn.
    if (state.isRestaurantsLoading) {
        RestaurantsShimmer()
    } else if (state.error != null) {
        // no content for an error state
    } else if (state.restaurantsListLoaded) {
        RestaurantsListBody(
            modifier,
            items,
            onRestaurantAction,
            onNavigationReaction,
            onBackClick
        )
    }
}
