/*
 * Hosts the map screen used to pick a home location. homeLocationsRoute resolves HomeViewModel
 * through Koin and hands off to homeLocationsScreen, which fills the screen below the status bar
 * with MapScreen. Dismissing navigates back. Confirming a location saves it, starts a coroutine on
 * the view model's scope to store it as the home location, then navigates back.
 */
package net.fendevik.feature.home

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import net.fendevik.core.location.presentation.ui.mapScreen.MapScreen
import net.fendevik.core.location.presentation.ui.mapScreen.data.UiAddress
import net.fendevik.core.location.presentation.ui.mapScreen.manipulator.AddressState
import net.fendevik.feature.home.presentation.data.HomeLocationsNavigationActions
import org.koin.androidx.compose.koinViewModel

object HomeLocationsScreens {
    /**
     * These no-op defaults let the route and the screen be composed without a navigation handler.
     */
    private fun ignoreNavigationAction(action: HomeLocationsNavigationActions) {}

    private fun ignoreScreenAction(action: HomeLocationsNavigationActions) {}

    @Composable
    fun homeLocationsRoute(
        viewModel: HomeViewModel = koinViewModel(),
        onNavigate: (HomeLocationsNavigationActions) -> Unit = ::ignoreNavigationAction
    ) {
        homeLocationsScreen(viewModel = viewModel, onNavigate = onNavigate)
    }

    @Composable
    fun homeLocationsScreen(
        viewModel: HomeViewModel,
        onNavigate: (HomeLocationsNavigationActions) -> Unit = ::ignoreScreenAction
    ) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .statusBarsPadding(),
            contentAlignment = Alignment.TopStart
        ) {
            // No starting point and no order or restaurant flow, so the map only picks a location
            // and confirms it.
            MapScreen(
                isRestaurantFlow = false,
                isOrderFlow = false,
                restaurantOrderInfo = null,
                showDeliverHere = true,
                onDismiss = { navigateBack(onNavigate) },
                onDeliverHereClicked = { addresses, location ->
                    onAddressSelected(
                        onNavigate = onNavigate,
                        viewModel = viewModel,
                        addresses = addresses,
                        location = location
                    )
                }
            )
        }
    }

    private fun navigateBack(
        onNavigate: (HomeLocationsNavigationActions) -> Unit
    ) {
        onNavigate(HomeLocationsNavigationActions.NavigateBack)
    }

    private fun onAddressSelected(
        onNavigate: (HomeLocationsNavigationActions) -> Unit,
        viewModel: HomeViewModel,
        addresses: List<UiAddress>,
        location: AddressState
    ) {
        // Saving happens only when the chosen address has coordinates; a null latLng skips both
        // saves but still navigates back.
        location.latLng?.let { newLocation ->
            SaveNewLocation(location = newLocation)
            // viewModelScope keeps the save running after this screen leaves composition, until
            // the view model is cleared; the navigation below does not wait for it to finish.
            viewModel.viewModelScope.launch {
                SaveHomeLocation(
                    owner = viewModel,
                    location = newLocation
                ).invoke()
            }
        }
        // Runs right after the launch, so the caller navigates back before SaveHomeLocation
        // completes.
        onNavigate(HomeLocationsNavigationActions.NavigateBack)
    }
}
