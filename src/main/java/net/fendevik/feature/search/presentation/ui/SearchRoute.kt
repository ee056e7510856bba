/*
 * Registers the search screen as a navigation destination keyed by SearchEntry. searchScreenRoute
 * attaches one set of transitions for forward navigation and another for back navigation, then
 * renders SearchScreen, which hands the modifier and navigation callback unchanged to SearchRoute.
 */
package net.fendevik.feature.search.presentation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import net.fendevik.core.navigation.entry.SearchEntry
import net.fendevik.feature.search.SearchEnterTransition
import net.fendevik.feature.search.SearchExitTransition
import net.fendevik.feature.search.SearchFadeInTransition
import net.fendevik.feature.search.SearchFadeOutTransition
import net.fendevik.feature.search.SearchRoute
import net.fendevik.feature.search.presentation.data.SearchNavigationAction

@Composable
fun SearchScreen(
    modifier: Modifier = Modifier,
    searchNavigationAction: (SearchNavigationAction) -> Unit
) {

    SearchRoute(
        modifier = modifier,
        onNavigate = searchNavigationAction
    )
}

fun NavGraphBuilder.searchScreenRoute(
    modifier: Modifier = Modifier,
    onNavigate: (SearchNavigationAction) -> Unit
) {
    // Compose navigation plays the enter and exit transitions on forward navigation and the pop
    // pair when the back stack returns to or leaves this entry.
    composable<SearchEntry>(
        enterTransition = SearchEnterTransition,
        exitTransition = SearchExitTransition,
        popEnterTransition = SearchFadeInTransition,
        popExitTransition = SearchFadeOutTransition
    ) {

        // The modifier and callback are captured once from the graph builder, so every visit to
        // this destination receives the same instances.
        SearchScreen(
            modifier = modifier,
            searchNavigationAction = onNavigate
        )
    }
}
