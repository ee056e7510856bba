/*
 * Draws a cart button with theme padding inside an animated-visibility scope and routes its click.
 * The class captures the state and callbacks once. Each click goes through handleCartAction, which
 * runs one quantity callback chosen by hasItems and then opens the cart.
 */
package net.fendevik.feature.grocery

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.fendevik.evolv.foundation.theme.EvolvTheme

class CartButtonSectionLambda(
    private val modifier: Modifier,
    private val state: CartSummary,
    private val hasItems: Boolean,
    private val onIncreaseClick: () -> Unit,
    private val onDecreaseClick: () -> Unit,
    private val onViewCartClick: () -> Unit
) {

    @Composable
    fun AnimatedVisibilityScope.Content() {
        CartButton(
            modifier = modifier.padding(
                start = EvolvTheme.spacing.wolf,
                top = EvolvTheme.spacing.frog,
                end = EvolvTheme.spacing.wolf,
                bottom = EvolvTheme.spacing.cat
            ),
            cartItemsData = state,
            onClick = {
                handleCartAction(hasItems, onIncreaseClick, onDecreaseClick, onViewCartClick)
            }
        )
    }

    /**
     * Its parameters shadow the properties of the same name, and Content passes those properties
     * straight in.
     */
    private fun handleCartAction(
        hasItems: Boolean,
        onIncreaseClick: () -> Unit,
        onDecreaseClick: () -> Unit,
        onViewCartClick: () -> Unit
    ) {
        // Example: when hasItems is true, onIncreaseClick runs and then onViewCartClick. When it
        // is false, onDecreaseClick runs and then onViewCartClick.
        if (hasItems) {
            onIncreaseClick()
        } else {
            onDecreaseClick()
        }
        onViewCartClick()
    }
}
