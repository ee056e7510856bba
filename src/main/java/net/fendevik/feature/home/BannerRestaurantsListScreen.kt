package net.fendevik.feature.home

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.collectAsLazyPagingItems
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.appbar.FendevikCenterAlignedAppBar
import net.fendevik.feature.home.presentation.data.RestaurantsListNavigationAction
import org.koin.androidx.compose.koinViewModel

/**
 * The restaurants list opened from a banner: the list app bar over the banner's restaurants, page
 * by page. The view model reads the banner id and type from the route's arguments.
 */
@Composable
internal fun renderRestaurantsListRoute(
    modifier: Modifier = Modifier,
    viewModel: RestaurantsListViewModel = koinViewModel(),
    onAction: (RestaurantsListNavigationAction) -> Unit,
) {
    val state by viewModel.uiStateView.collectAsStateWithLifecycle()
    val items = viewModel.pagingData.collectAsLazyPagingItems()
    val onEvent = remember(viewModel) { viewModel::onEvent }
    Scaffold(
        modifier = modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .statusBarsPadding(),
        topBar = { RestaurantsListAppBar(onAction) },
        content = { padding ->
            Box(modifier = Modifier.padding(top = padding.calculateTopPadding())) {
                HandleRestaurantsListState(
                    modifier = modifier,
                    state = state,
                    items = items,
                    onRestaurantAction = onEvent,
                    onNavigationReaction = onAction,
                    onBackClick = { viewModel.onEvent(ReloadHome) },
                )
            }
        },
    )
}

/**
 * The list app bar: the list title and a back action that sends NavigateBack. Its compiled form
 * (RestaurantsListAppBarContent.java) calls FendevikCenterAlignedAppBar by a name Java cannot
 * spell, so the body stands here.
 */
@Composable
private fun RestaurantsListAppBar(onNavigateBack: (RestaurantsListNavigationAction) -> Unit) {
    FendevikCenterAlignedAppBar(
        title = stringResource(R.string.lbl_list),
        onNavigationClick = { onNavigateBack(RestaurantsListNavigationAction.NavigateBack) },
    )
}
