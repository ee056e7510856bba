/*
 * Draws the bottom bar as a composable function object, fed by the nav controller and the
 * bottom-bar fields of MainScreenState.
 */
package net.fendevik.feature.main

import androidx.compose.runtime.Composable
import androidx.navigation.NavHostController

internal class MainScreenContent(
    private val navController: NavHostController,
    private val state: MainScreenState,
    private val manipulator: MainViewModel,
) : @Composable
() -> Unit {

    @Composable
    override fun invoke() = drawContent()

    @Composable
    private fun drawContent() {
        FendevikBottomBar(
            navController = navController,
            isDestinationVisible = state.bottomBarVisibility,
            items = state.bottomBarItems,
            activeTenant = state.tenant,
            isPrimeSubscriptionEnabled = state.isPrime,
            activeOrdersCount = state.activeOrdersCount,
            navigateDestinationUpdated = { onTenantSelected(manipulator, it) }

        )
    }

    companion object {
        /**
         * Forwards the selected tenant, which may be null, to the view model wrapped in
         * MainEventWithMessage. It serves as the bottom bar's navigateDestinationUpdated callback.
         */
        fun onTenantSelected(manipulator: MainViewModel, tenant: String?) {
            manipulator.onEvent(MainEventWithMessage(tenant))
        }
    }
}
