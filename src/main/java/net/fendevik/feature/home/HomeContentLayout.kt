/*
 * Lays out the home screen body under a top app bar. It shows either the full home content or a
 * location prompt, depending on the screen state. The state, scroll behavior, callbacks and both
 * paging sources are fixed at construction and handed to HomeScreenContent; only onEvent is
 * wrapped in a lambda. When no current location is known, the tenant decides whether the prompt
 * appears.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import net.fendevik.core.cache.data.local.data.Tenant
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

internal class HomeContentLayout(
    private val state: HomeScreenState,
    private val scrollBehavior: TopAppBarScrollBehavior,
    private val onNavigationAction: (HomeNavigationAction) -> Unit,
    private val onEvent: (HomeEvent) -> Unit,
    private val pagingItems: LazyPagingItems<UiRestaurant>,
    private val otherPagingItems: LazyPagingItems<UiRestaurant>
) {
    @Composable
    fun renderContent(contentPadding: PaddingValues) {
        // Only the top inset of contentPadding is applied, so the content runs to the bottom edge
        // and its children anchor at the top start.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = contentPadding.calculateTopPadding()),
            contentAlignment = Alignment.TopStart,
        ) {
            when {
                // A known location always takes precedence over the tenant. The two paging sources
                // are passed in constructor order, pagingItems before otherPagingItems.
                state.currentLocation != null -> HomeScreenContent(
                    scrollBehavior,
                    state,
                    onNavigationAction,
                    { onEvent(it) },
                    pagingItems,
                    otherPagingItems
                )

                else -> state.tenant?.let { tenant ->
                    when (tenant) {
                        // Without a location, only the FENDEVIK tenant shows the location prompt.
                        // Other tenants and a null tenant leave the box empty.
                        Tenant.FENDEVIK -> LocationNotEnabledView(
                            onAllowLocation = { onNavigationAction(HomeNavigationAction.NavigateToLocationSettings) },
                            onSelectManually = { onNavigationAction(HomeNavigationAction.NavigateToUserLocations) }
                        )
                        else -> {}
                    }
                }
            }
        }
    }
}
