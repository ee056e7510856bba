package net.fendevik.feature.grocery

/**
 * Effect that removes the cart item with this itemId from the cart.
 */
class RemoveCartItemAction2(
    val itemId: String
): GroceryEffectMarker {
}
