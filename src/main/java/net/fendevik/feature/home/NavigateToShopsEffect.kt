/*
 * Suspend effect that navigates to shops when the state's shops-tab flag is set. On every run it
 * then sends ConsumeShopsTabClick. The scope argument is unused.
 */
package net.fendevik.feature.home

import kotlinx.coroutines.CoroutineScope
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

class NavigateToShopsEffect(
    private val state: HomeScreenState,
    private val onNavigate: (HomeNavigationAction) -> Unit,
    private val onAction: (HomeEvent) -> Unit,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        if (state.isShopsTabClicked) {
            onNavigate(HomeNavigationAction.NavigateToShops)
        }
        onAction(ConsumeShopsTabClick)
    }
}
