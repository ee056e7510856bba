/*
 * Hosts the main navigation graph inside the given padding as a composable function object. The
 * view model's onEvent is passed as the graph's event handler. The optional extra graph builder is
 * passed through unchanged.
 */
package net.fendevik.feature.main

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import net.fendevik.core.cache.data.local.data.Tenant

internal class MainScreenPaddedContent(
    private val navController: NavHostController,
    private val state: MainScreenState,
    private val manipulator: MainViewModel,
    private val content: (NavGraphBuilder.(NavController) -> Unit)?,
) : @Composable
(PaddingValues) -> Unit {

    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Only the bottom inset is applied; the top, start and end values in paddingValues are
        // ignored.
        val bottomPadding = paddingValues.calculateBottomPadding()
        // A null tenant in state falls back to Tenant.FENDEVIK, so the graph always receives a
        // tenant.
        MainNavGraph(
            modifier =
                Modifier
                    .padding(bottom = bottomPadding),
            navController = navController,
            tenant = state.tenant ?: Tenant.FENDEVIK,
            onEvent = manipulator::onEvent,
            getNavGraphAsComposable = content
        )
    }
}
