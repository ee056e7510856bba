/*
 * Supplies the content of an animated-visibility block on the store menu screen: a cart button
 * pinned to the bottom centre of an enclosing Box. Because the class is a Function3 over scope,
 * composer and change flags, an instance can stand where a composable AnimatedVisibilityScope
 * lambda is expected, and invoke forwards into RenderContent. Tapping the button routes to the
 * cart or to login according to state.isUserLoggedIn.
 */
package net.fendevik.feature.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme
import net.fendevik.core.ui.presentation.data.UiRestaurant
import net.fendevik.feature.menu.presentation.data.StoreMenuNavigationAction

class StoreMenuContentLambda(
    val boxScope: BoxScope,
    val state: StoreMenuState,
    val onNavigationAction: (StoreMenuNavigationAction) -> Unit,
    val restaurant: UiRestaurant,
    val onEvent: (CartOpenedEvent) -> Unit
) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {

    // A composable lambda is invoked with the composer and the change flags as extra arguments
    private val content: @Composable AnimatedVisibilityScope.() -> Unit = { RenderContent() }

    override fun invoke(
        scope: AnimatedVisibilityScope,
        composer: Composer,
        changed: Int
    ) {
        // The composable lambda is cast to its runtime shape, ComposableLambda (a cast to Function3
        // fails Kotlin's arity check, as it is a Function2 too), and the scope, composer and change
        // flags are forwarded unchanged.
        (content as ComposableLambda).invoke(scope, composer, changed)
    }

    @Composable
    private fun RenderContent() {
        val theme = EvolvTheme
        // If state.cartButtonData is null, the return inside the argument list exits RenderContent
        // before CartButton is called, so no button is drawn.
        CartButton(
            modifier = with(boxScope) {
                Modifier.padding(
                    start = theme.spacing.wolf,
                    end = theme.spacing.wolf,
                    bottom = theme.spacing.cat,
                    top = theme.spacing.frog
                ).align(Alignment.BottomCenter)
            },
            cartItemsData = state.cartButtonData ?: return,
            onClick = {
                navigateToCartOrLogin(
                    isUserLoggedIn = state.isUserLoggedIn,
                    onNavigationAction = onNavigationAction,
                    restaurant = restaurant,
                    onEvent = onEvent
                )
            }
        )
    }

    companion object {
        /**
         * CartOpenedEvent is sent after navigation in both branches, so it fires even when a
         * logged-out user is sent to login instead of to the cart.
         */
        private fun navigateToCartOrLogin(
            isUserLoggedIn: Boolean,
            onNavigationAction: (StoreMenuNavigationAction) -> Unit,
            restaurant: UiRestaurant,
            onEvent: (CartOpenedEvent) -> Unit,
        ) {
            if (isUserLoggedIn) {
                onNavigationAction(
                    StoreMenuNavigationAction.NavigateToCartScreen(
                        restaurant = restaurant
                    )
                )
            } else {
                onNavigationAction(StoreMenuNavigationAction.NavigateToLoginScreen)
            }
            onEvent(CartOpenedEvent)
        }
    }
}
