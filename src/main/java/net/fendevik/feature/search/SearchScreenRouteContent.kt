/*
 * Navigation destination content that takes an animated content scope and a back stack entry and
 * shows SearchRoute, using the modifier and callback fixed at construction.
 */
package net.fendevik.feature.search

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry
import net.fendevik.feature.search.presentation.data.SearchNavigationAction

internal class SearchScreenRouteContent(
    private val modifier: Modifier,
    private val onBackClick: (SearchNavigationAction) -> Unit
) : @Composable (AnimatedContentScope, NavBackStackEntry) -> Unit {
    /**
     * Every SearchNavigationAction that SearchRoute sends through onNavigate goes to onBackClick,
     * whatever kind of action it is.
     */
    @Composable
    override fun invoke(
        animatedContentScope: AnimatedContentScope,
        backStackEntry: NavBackStackEntry
    ) = SearchRoute(
        modifier = modifier,
        onNavigate = onBackClick
    )
}
