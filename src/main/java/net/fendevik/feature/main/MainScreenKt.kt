package net.fendevik.feature.main

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import org.koin.androidx.compose.koinViewModel

@Composable
fun MainScreen(
    navController: NavHostController = rememberNavController(),
    viewModel: MainViewModel = koinViewModel(),
    content: @Composable (() -> Unit)? = null,
    deepLinkType: FendevikDeepLinkType? = null,
    confirmed: Boolean? = null
) {
    // Collection pauses while the lifecycle is below STARTED, so the state can lag until the
    // screen is visible again.
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {}, bottomBar = {
        if (state.bottomBarVisibility) FendevikBottomNavBar(
            navController = navController,
            items = state.bottomBarItems,
            activeOrdersCount = state.activeOrdersCount,
            onItemClicked = { entry ->
                viewModel.doTrackBottomBarItemClicked(entry)
            })
    }, containerColor = EvolvTheme.colors.bg.primary.default
    ) { innerPadding ->
        FendevikNavigationDrawer()
        Column(modifier = Modifier.padding(innerPadding)) {
            // An error takes precedence over both the supplied content and the default navigation
            // setup.
            if (state.error != null) {
                ErrorContent()
            } else {
                // Supplied content replaces the default navigation setup entirely.
                if (content != null) {
                    content.invoke()
                } else {
                    MainAppSetup(navController = navController)
                }
            }
        }
    }
    // Runs again only when the deepLinkType argument changes, not on every recomposition.
    LaunchedEffect(key1 = deepLinkType) {
        viewModel.setDeepLinkType(deepLinkType)
    }
    // Relaunches whenever the state's deep link changes.
    LaunchedEffect(key1 = state.deepLink) {
        // The null check keeps a relaunch on a cleared link from navigating.
        if (state.deepLink != null) {
            deepLinkNavigator.navigate(navController = navController, deepLinkType = state.deepLink)
            // Clears the link after navigating so the same link is not handled twice.
            viewModel.setDeepLinkType(null)
        }
    }
    LaunchedEffect(key1 = confirmed) {
        // Only true triggers the popup; null and false do nothing.
        if (confirmed == true) {
            viewModel.showSadadOrdersPopup()
        }
    }
}
