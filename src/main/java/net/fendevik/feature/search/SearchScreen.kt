/*
 * Builds the search screen from the view model's UI state, query and paged results. SearchRoute
 * gets the view model from Koin and hands it to SearchScreen. SearchScreen collects the three
 * streams and provides the discount flag to descendants. SearchScreenContent unwraps the state and
 * routes screen events to viewModel.onEvent. SearchContent uses the header flags to pick a
 * background brush and an optional header image, then lays a transparent Scaffold over them. The
 * Scaffold's top bar takes the query and its body shows the paged items.
 */
package net.fendevik.feature.search

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import net.fendevik.core.ui.extensions.getGradientBrush
import net.fendevik.core.ui.extensions.getScreenHeight
import net.fendevik.feature.search.presentation.data.SearchNavigationAction
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun SearchRoute(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel = koinViewModel(),
    onNavigate: (SearchNavigationAction) -> Unit = {},
) {
    SearchScreen(modifier = modifier, viewModel = viewModel, onNavigate = onNavigate)
}

@Composable
internal fun SearchScreen(
    modifier: Modifier = Modifier,
    viewModel: SearchViewModel,
    onNavigate: (SearchNavigationAction) -> Unit,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state holds its last value
    // until collection resumes.
    val uiState = viewModel.uiState.collectAsStateWithLifecycle()
    val pagingData = viewModel.pagingData.collectAsLazyPagingItems()
    // The query stays wrapped in State so that its value is read only where the top bar consumes
    // it.
    val query = viewModel.query.collectAsStateWithLifecycle()

    // The flag is read from the state's current value, so each change recomposes the provider and
    // gives descendants reading LocalSearchFlag the new value.
    CompositionLocalProvider(LocalSearchFlag provides uiState.value.isItemDiscountEnabled) {
        SearchScreenContent(
            modifier = modifier,
            query = query,
            viewModel = viewModel,
            pagingData = pagingData,
            uiState = uiState,
            onNavigate = onNavigate,
        )
    }
}

/**
 * Joins the view model to [SearchContent]: the state it collects and its query; the screen's events
 * go to the view model.
 */
@Composable
internal fun SearchScreenContent(
    modifier: Modifier = Modifier,
    query: State<String>,
    viewModel: SearchViewModel,
    pagingData: LazyPagingItems<UiSectionItemData>,
    uiState: State<SearchScreenState>,
    onNavigate: (SearchNavigationAction) -> Unit,
) {
    SearchContent(
        modifier = modifier,
        uiState = uiState.value,
        pagingData = pagingData,
        onEvent = viewModel::onEvent,
        onNavigate = onNavigate,
        query = query,
    )
}

@Composable
internal fun SearchContent(
    modifier: Modifier = Modifier,
    uiState: SearchScreenState,
    pagingData: LazyPagingItems<UiSectionItemData>,
    onEvent: (SearchScreenEvent) -> Unit = {},
    onNavigate: (SearchNavigationAction) -> Unit,
    query: State<String>,
) {
    val density = LocalDensity.current

    // This is 30% of getScreenHeight(), taken as dp and converted to pixels. For example, 800
    // gives 240dp, which is 480px at density 2.
    val splashMaxHeightPx = with(density) { 0.3f * getScreenHeight().dp.toPx() }

    val gradientBrush = getGradientBrush(
        when {
            // The KSA flag is checked first, so it wins when both flags are set. Either header
            // flag gives a fully transparent brush; otherwise a three-colour gradient is spread
            // over the splash height.
            uiState.isLogoSplashHeaderKsaEnabled -> listOf(Color.Transparent, Color.Transparent)
            uiState.isLogoSplashHeaderBhEnabled -> listOf(Color.Transparent, Color.Transparent)
            else -> listOf(Color(0xFFEFBFB2), Color(0xFFFFF6E6), Color(0xFFFFFFFF))
        },
        splashMaxHeightPx
    )
    // Only the KSA header gets a logo; the BH header passes null.
    val headerLogo = if (uiState.isLogoSplashHeaderKsaEnabled) R.drawable.ic_visit_saudi_logo else null
    val headerImage = when {
        uiState.isLogoSplashHeaderKsaEnabled -> R.drawable.ic_visit_saudi_header_large
        uiState.isLogoSplashHeaderBhEnabled -> R.drawable.ic_bahrain_day_header_larg
        else -> null
    }
    Box(
        modifier = modifier
            .fillMaxSize()
            .background(
                brush = gradientBrush
            ),
        contentAlignment = Alignment.TopStart
    ) {
        // The header is drawn first in the Box, so the Scaffold is layered above it.
        if (headerImage != null) {
            SearchScreenHeaderContent(headerLogo, headerImage)
        }
        // The transparent container keeps the Box's gradient and header visible. The object from
        // CartRestaurantAction is invoked with the Scaffold's inner padding.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                SearchContentBody(
                    state = query,
                    onQueryChange = onEvent,
                    onNavigate = onNavigate,
                ).renderContent()
            },
            containerColor = Color.Transparent,
            content = { innerPadding ->
                CartRestaurantAction(
                    pagingItems = pagingData,
                    onEvent = onEvent,
                    onNavigate = onNavigate,
                    uiState = uiState
                )(innerPadding)
            }
        )
    }
}
