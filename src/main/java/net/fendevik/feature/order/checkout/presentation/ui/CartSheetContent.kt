/*
 * Draws the cart inside the checkout sheet from the current cart state. The removable items feed
 * both the header's item count and the item list. Every event from the list goes to the cart view
 * model first and then sets the sheet flag to visible. The three constructor values come from the
 * caller, which shares the state and the flag with this content.
 */
package net.fendevik.feature.order.checkout.presentation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.fendevik.feature.order.cart.presentation.ui.components.CartItemsList
import net.fendevik.feature.order.cart.presentation.ui.components.Header
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartEvents
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartState
import net.fendevik.feature.order.cart.presentation.ui.manipulator.CartViewModel

/**
 * CartContent reads cartState.value on every composition, so the header and list redraw whenever
 * the state changes; sheetVisible is only written here.
 */
internal class CartSheetContent(
    val cartState: State<CartState>,
    val cartViewModel: CartViewModel,
    val sheetVisible: MutableState<Boolean>
) {
    @Composable
    fun CartContent() {
        Column(
            modifier = Modifier.padding(top = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Only removable items are listed and counted; a null item list becomes empty rather
            // than skipping the list.
            val items = cartState.value.cartItems?.filter {
                it.isRemovable
            } ?: emptyList()
            // The header is drawn only when a status exists.
            cartState.value.uiCartStatus?.let {
                // itemsCount adds up quantities, not rows: two removable lines with quantities 2
                // and 3 give 5.
                Header(
                    restaurantName = cartState.value.restaurantName,
                    itemsCount = items.sumOf { item -> item.quantity },
                    cartStatus = it,
                    hasUnavailableItems = cartState.value.hasUnavailableItem,
                    hasAdjustedItems = cartState.value.hasItemsPriceChanges
                )
            }
            // The list gets the same filtered items as the count. showAddItem is false and
            // addItemClicked does nothing, so this sheet offers no way to add items. A null note
            // is passed as an empty string.
            CartItemsList(
                cartItems = items,
                userNote = cartState.value.userNote.orEmpty(),
                showAddItem = false,
                onEvent = { onCartEvent(cartViewModel, sheetVisible, it) },
                addItemClicked = {})
        }
    }

    companion object {
        private fun onCartEvent(
            cartViewModel: CartViewModel,
            sheetVisible: MutableState<Boolean>,
            event: CartEvents
        ) {
            // Any cart event is forwarded first, then the sheet is marked visible, whatever the
            // event was.
            cartViewModel.onEvent(event)
            sheetVisible.value = true
        }
    }
}
