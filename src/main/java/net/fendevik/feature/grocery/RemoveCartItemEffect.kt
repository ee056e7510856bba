/*
 * Effect carrying the id of the cart item to remove.
 */
package net.fendevik.feature.grocery

class RemoveCartItemEffect(
    val itemId: String
): GroceryEffectMarker {
}
