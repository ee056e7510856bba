/*
 * Keeps a shared minutes-visibility flag in step with the top bar's collapsed state and reports
 * each change as a navigation action.
 */
package net.fendevik.feature.home

import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope
import net.fendevik.feature.home.presentation.data.HomeNavigationAction

private class HomeTopBarScrollEffect(
    val isCollapsed: Boolean,
    val onEvent: (HomeEvent) -> Unit,
    val onNavigationAction: (HomeNavigationAction) -> Unit,
    val scrollBehavior: TopAppBarScrollBehavior,
    val minutesVisibleState: MutableState<Boolean>,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Whenever the bar is not collapsed, this reports the app bar as visible, even if the flag
        // already matches.
        if (!isCollapsed) {
            onEvent(HomeAppBarVisibility(true))
        }
        // The flag also acts as a guard. The navigation action and the offset change run only when
        // the collapsed state differs from the last one stored, so a repeated value does nothing.
        if (minutesVisibleState.value != isCollapsed) {
            minutesVisibleState.value = isCollapsed
            onNavigationAction(
                HomeNavigationAction.NoonMinutesVisibility(isCollapsed)
            )

            // Force the top app bar into its fully collapsed position
            if (isCollapsed) {
                scrollBehavior.state.heightOffset =
                    scrollBehavior.state.heightOffsetLimit
            }
        }
    }
}
