/*
 * Shows the checkout cart as a read-only expandable card titled with the total quantity of items.
 * Each cart item is drawn with a divider after it, and tapping an item's image sends
 * CartItemImageClicked to the cart view model.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Divider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.foundation.theme.EvolvTheme
import kotlin.jvm.internal.Ref
import net.fendevik.feature.order.R
import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem
import net.fendevik.feature.order.cart.presentation.ui.components.item.CartItem
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartState
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel
import net.fendevik.feature.order.core.ui.ExpandableCartItemsCard

internal class CheckoutCartItemsHeader(
    private val expandedRef: Ref.ObjectRef<MutableState<Boolean>>,
    private val cartState: State<CartState>,
    private val cartViewModel: CartViewModel
) {
    @Composable
    operator fun LazyItemScope.invoke() {
        // Every composition of this item writes false into the shared flag held by expandedRef, so
        // the flag ends up false whenever this header recomposes.
        expandedRef.element.value = false
        // Counts units, not lines: items with quantities 2 and 3 give 5, and a null list gives 0.
        val itemsCount = cartState.value.cartItems?.sumOf { it.quantity } ?: 0
        ExpandableCartItemsCard(
            title = stringResource(R.string.lbl_item_count, itemsCount)
        ) {
            // A null item list leaves the card empty. The divider follows every item, including
            // the last.
            cartState.value.cartItems?.forEach { cartItem ->
                CartItem(
                    item = cartItem,
                    onImageClicked = { onItemImageClick(cartViewModel, cartItem) },
                    readOnly = true
                )
                Divider(
                    thickness = 0.5.dp,
                    color = EvolvTheme.colors.border.default
                )
            }
        }
    }

    companion object {
        fun onItemImageClick(model: CartViewModel, item: UiCartItem) {
            model.onEvent(CartEvents.CartItemImageClicked(item))
        }
    }
}
