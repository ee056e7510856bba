package net.fendevik.feature.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.core.ui.sharedcomponent.errors.FendevikError
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreen(
    navController: NavHostController = rememberNavController(),
    viewModel: MainViewModel = koinViewModel(),
    deepLinkType: FendevikDeepLinkType? = null,
    confirmed: Boolean? = null,
    content: (NavGraphBuilder.(NavController) -> Unit)? = null,
) {
    // Collection pauses while the lifecycle is below STARTED, so the state can lag until the
    // screen is visible again.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {}, bottomBar = {
        // Composed whatever the visibility: the bar reports route changes, which decide the
        // visibility, and draws itself only while visible.
        MainScreenContent(navController = navController, state = state, manipulator = viewModel).invoke()
    }, containerColor = EvolvTheme.colors.bg.primary.default
    ) { innerPadding ->
        FendevikNavigationDrawer()
        Column {
            // An error takes precedence over the navigation graph.
            if (state.error != null) {
                FendevikError(error = state.error)
            } else {
                // The caller's destinations are added to the main graph after the built-in ones.
                MainScreenPaddedContent(
                    navController = navController,
                    state = state,
                    manipulator = viewModel,
                    content = content,
                ).invoke(innerPadding)
            }
        }
    }
    // Runs again only when the deepLinkType argument changes, not on every recomposition.
    LaunchedEffect(key1 = deepLinkType) {
        DeepLinkEffect(deepLinkType, viewModel)
    }
    // Relaunches whenever the state's deep link changes.
    LaunchedEffect(key1 = state.deepLink) {
        // A cleared (null) link navigates nowhere. Clears the link after navigating so the same link is not handled twice.
        DeepLinkNavigationEffect(state, navController, viewModel)
    }
    LaunchedEffect(key1 = confirmed) {
        // Only true triggers the token check; null and false do nothing.
        BooleanTriggerEffect(confirmed, viewModel)
    }
}

/**
 * The main screen's drawer. No drawer content (items, header) stands in this tree, so nothing is
 * drawn.
 */
@Composable
internal fun FendevikNavigationDrawer() {
}
