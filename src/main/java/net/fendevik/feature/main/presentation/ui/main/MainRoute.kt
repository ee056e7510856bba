package net.fendevik.feature.main.presentation.ui.main

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.MainEntry
import net.fendevik.core.navigation.extensions.deepLink.FendevikDeepLinkType
import net.fendevik.feature.main.FadeInTransition
import net.fendevik.feature.main.MainPopEnterTransition
import net.fendevik.feature.main.FadeOutTransition
import net.fendevik.feature.main.MainExitTransition
import net.fendevik.feature.main.MainScreen
import net.fendevik.core.ui.theme.FendevikTheme

/**
 * Extension function to register the main screen route in the navigation graph.
 *
 * This composable destination displays the [MainScreen], passing optional extra screens,
 * a deep link and the Fendevik visibility flag to the screen.
 *
 * @param extraScreens A block to register additional routes within the main screen navigation.
 * @param deepLink An optional deep link to pass to the screen.
 * @param isFendevikVisible An optional visibility flag to pass to the screen.
 */
@Suppress("unused")
fun NavGraphBuilder.mainScreenRoute(
    extraScreens: (NavGraphBuilder.(NavHostController) -> Unit)? = null,
    deepLink: FendevikDeepLinkType? = null,
    isFendevikVisible: Boolean? = null

) = composable<MainEntry>(enterTransition = FadeInTransition,
    exitTransition = MainExitTransition,
    popEnterTransition = MainPopEnterTransition,
    popExitTransition = FadeOutTransition) {
    // The controller comes from LocalNavController, not from the NavHostController the graph is
    // built with.
    val navController = LocalNavController.current
    FendevikTheme {
        // The trailing block registers routes in MainScreen's own graph with its controller; a
        // null extraScreens adds none.
        MainScreen(
            navController = navController,
            confirmed = isFendevikVisible,
            deepLinkType = deepLink
        ) { controller ->
            // MainNavGraph hands its own NavHostController here.
            extraScreens?.invoke(this, controller as NavHostController)
        }
    }
}
