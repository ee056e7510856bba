/*
 * Renders the grocery item listing from a view model's UI state. Both screen entry points collect
 * the state with the lifecycle and start a one-time effect that sends the app language to the view
 * model. They then hand off to HandleGroceryItemsState, which shows a shimmer placeholder, an
 * error view with a back button, or the item content. GroceryItemsContent keeps the local UI state
 * (search text, sheet flags, selected category index, grid scroll position) and passes these state
 * holders down, so lower composables and the scroll collector read and write the same values.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.common.extensions.isNotNull
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction
import org.koin.androidx.compose.koinViewModel

@Composable
internal fun GroceryItemsScreenRoute(
    modifier: Modifier = Modifier,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
    viewModel: GroceryViewModel = koinViewModel()
) {
    // Collecting with the lifecycle stops updates while the screen's lifecycle is below STARTED,
    // so no state is consumed in the background.
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The app language is handed to the view model once, when the screen enters composition.
    LaunchedEffect(Unit) {
        applyLanguageBlock(viewModel, context)
    }
    // Only this entry point adds status-bar padding; the single-category screen calls the same
    // handler without a modifier.
    HandleGroceryItemsState(
        modifier = modifier.statusBarsPadding(),
        state = state,
        onNavigate = onNavigate,
        onGroceryEvent = { groceryEvents ->
            viewModel.onEvent(groceryEvents)
        }
    )
}

@Composable
internal fun HandleGroceryItemsState(
    modifier: Modifier = Modifier,
    state: GroceryItemsScreenState,
    isEnabled: Boolean = false,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
    onGroceryEvent: (GroceryEffectMarker) -> Unit = {}
) {
    // Branch order decides precedence: loading beats error, and error beats content. For example,
    // isLoading true with a non-null error still shows the shimmer.
    when {
        state.isLoading -> GroceryItemShimmerGrid()
        // The Box gets a plain Modifier while the caller's modifier goes to the Column, so the
        // status-bar inset applies to the centred error view and not to the overlaid back button.
        state.error != null -> Box(
            Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            Column(
                modifier = modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) { GroceryErrorView(state.error.toErrorState()) }
            GroceryBackButton(
                modifier = Modifier
                    .padding(top = EvolvTheme.spacing.deer)
                    .padding(horizontal = 24.dp),
                onClick = { onNavigate(GroceryNavigationAction.NavigateBack(false)) }
            )
        }

        // Without content to show nothing is drawn.
        else -> if (state.mainCategoryContent.isNotNull()) {
            // Descendants read the discount flag through LocalFeatureFlag instead of receiving it
            // as a parameter.
            CompositionLocalProvider(
                LocalFeatureFlag provides state.isItemDiscountEnabled
            ) {
                GroceryItemsContent(
                    modifier = modifier,
                    state = state,
                    isEnabled = isEnabled,
                    onNavigate = onNavigate,
                    onGroceryEvent = onGroceryEvent
                )
            }
        }
    }
}

@Composable
internal fun GroceryItemsSingleCategoryScreen(
    mainCategoryList: String,
    groceryStore: String,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
    viewModel: GroceryViewModel = koinViewModel()
) {
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val context = LocalContext.current

    // The app language is sent first, then the single category request, so the items load in
    // that language.
    LaunchedEffect(Unit) {
        // The factory returns a lambda, and the trailing parentheses invoke it at once inside the
        // effect.
        LanguageAwareItemEventLambda(viewModel, context, groceryStore, mainCategoryList)()
    }
    // The shimmer also stays up while storeInfo is null, even if the state is no longer loading.
    // This screen passes isEnabled true, whereas the route keeps the default false.
    if (state.storeInfo.isNotNull()) {
        HandleGroceryItemsState(
            state = state,
            isEnabled = true,
            onNavigate = onNavigate,
            onGroceryEvent = { groceryEvents ->
                viewModel.onEvent(groceryEvents)
            }
        )
    } else {
        GroceryItemShimmerGrid()
    }
}

@Composable
internal fun GroceryItemsContent(
    modifier: Modifier = Modifier,
    state: GroceryItemsScreenState,
    isEnabled: Boolean,
    onNavigate: (GroceryNavigationAction) -> Unit = {},
    onGroceryEvent: (GroceryEffectMarker) -> Unit
) {
    // Values from plain remember are lost on configuration change. The sheet flag and selected
    // index below use rememberSaveable, so they survive it.
    val searchText = remember { mutableStateOf("") }
    val searchMode = remember { mutableStateOf(false) }
    val gridState = rememberLazyGridState()
    val coroutineScope = rememberCoroutineScope()
    val isSheetOpen = rememberSaveable { mutableStateOf(false) }
    val selectedCategoryIndex = rememberSaveable { mutableIntStateOf(0) }
    // remember has no key here, so the list is taken from the first state seen; later changes to
    // mainCategoryContent do not replace it.
    val mainFilterSubCategories = remember {
        mutableStateOf(state.mainCategoryContent?.subCategory ?: emptyList())
    }
    // rememberUpdatedState lets the long-running collector read the latest header map without
    // restarting the effect.
    val stickyHeaderIndexMap = rememberUpdatedState(
        state.mainCategoryContent?.headerIndexMap ?: emptyMap()
    )
    val searchViewVisible = remember { mutableStateOf(false) }
    val searchQuery = remember { mutableStateOf("") }

    // gridState stays the same object across recompositions, so the collector starts once per
    // entry into composition and shares the index and sheet holders with the content.
    LaunchedEffect(gridState) {
        GridScrollCollector(
            gridState = gridState,
            layoutInfoState = stickyHeaderIndexMap,
            firstVisibleIndex = selectedCategoryIndex,
            visibleState = isSheetOpen
        )
    }

    // The header shows the selected category; search opens the item search sheet and the category
    // image opens the category sheet.
    Scaffold(
        modifier = modifier.fillMaxSize(),
        topBar = {
            SelectedCategoryTopBar(
                categoryName = state.selectedCategory?.categoryName
                    ?: state.mainCategoryContent?.categoryName.orEmpty(),
                categoryImage = state.selectedCategory?.image.orEmpty(),
                showHeader = true,
                onBackClick = { onNavigate(GroceryNavigationAction.NavigateBack(false)) },
                onSearchClick = { searchViewVisible.value = true },
                onMenuClick = { searchMode.value = true }
            )
        },
        containerColor = EvolvTheme.colors.surface.primary.default
    ) { paddingValues ->
        GroceryItemsContent(
            modifier = modifier,
            uiState = state,
            onEvent = onGroceryEvent,
            onNavigate = onNavigate,
            selectedIndex = selectedCategoryIndex,
            categoryFilter = isSheetOpen,
            categoryIndexMap = stickyHeaderIndexMap,
            scope = coroutineScope,
            gridState = gridState,
            items = mainFilterSubCategories,
            searchQuery = searchText,
            isSheetVisible = searchMode,
            isSearchVisible = searchViewVisible,
            pendingQuery = searchQuery,
        )(paddingValues)
    }
}
