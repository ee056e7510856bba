/*
 * Defines the closed set of cart screen events, so a `when` over CartEvents can be exhaustive
 * without an else branch; the objects carry no data, while the classes carry a note, item ids or a
 * UiCartItem.
 */
package net.fendevik.feature.order.cart.presentation.ui.manipulator

import net.fendevik.feature.order.cart.presentation.model.cart.UiCartItem

sealed interface CartEvents {
    object CheckoutClicked : CartEvents
    object NavigationHandled : CartEvents
    object ErrorHandled : CartEvents
    class UpdateUserNote(val note: String) : CartEvents
    /**
     * Entries in ids may be null, so any consumer has to handle null ids.
     */
    class UpdateCartItemsStatus(val ids: List<String?>) : CartEvents
    class IncreaseItemQuantity(val item: UiCartItem) : CartEvents
    class DecreaseItemQuantity(val item: UiCartItem) : CartEvents
    class RemoveCartItem(val item: UiCartItem) : CartEvents
    class CartItemImageClicked(val item: UiCartItem) : CartEvents
    object CartItemImageClosed : CartEvents
}
