/*
 * Draws the cart button at the bottom centre of the enclosing box and decides where a tap leads.
 * The composable extension runs inside an AnimatedVisibilityScope and builds its modifier from the
 * stored BoxScope. A remembered click lambda sends a logged-in user to the cart with the current
 * restaurant, or anyone else to login, and then emits the shared navigation event. Nothing is
 * drawn while the screen state has no cart button data.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.grocery.presentation.ui.core.manipulator.GroceryNavigationAction

class CartButtonOverlay(
    private val boxScope: BoxScope,
    private val uiState: GroceryStoreScreenState,
    private val onNavigate: (GroceryNavigationAction) -> Unit,
    private val restaurantState: State<UiRestaurant>,
    private val onEvent: (GroceryEvent) -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.AnimatedCartButton() {
        // align is a BoxScope-only modifier, so the chain is built inside the stored scope;
        // padding comes first, so the button sits inset from the bottom edge.
        val modifier = with(boxScope) {
            Modifier
                .padding(
                    start = EvolvTheme.spacing.wolf,
                    top = EvolvTheme.spacing.frog,
                    end = EvolvTheme.spacing.wolf,
                    bottom = EvolvTheme.spacing.cat
                )
                .align(Alignment.BottomCenter)
        }
        // Keyed on all four inputs, so the lambda survives recomposition and is rebuilt only when
        // one of them changes.
        val onClick = remember(
            uiState,
            onNavigate,
            restaurantState,
            onEvent
        ) {
            {
                onCartButtonClick(uiState, onNavigate, onEvent, restaurantState)
            }
        }
        CartButton(
            modifier = modifier,
            cartItemsData = uiState.cartButtonData ?: return,
            onClick = onClick
        )
    }

    private fun onCartButtonClick(
        state: GroceryStoreScreenState,
        onNavigate: (GroceryNavigationAction) -> Unit,
        onEvent: (GroceryEvent) -> Unit,
        restaurantState: State<UiRestaurant>
    ) {
        if (state.isUserLoggedIn) {
            // The restaurant is read from the State at tap time, not when the button was composed.
            onNavigate(GroceryNavigationAction.NavigateToCartScreen(restaurantState.value))
        } else {
            onNavigate(GroceryNavigationAction.NavigateToLoginScreen)
        }
        // Runs after either branch, so logged-out taps emit the event too.
        onEvent(NavigationEventHolder.event)
    }
}
