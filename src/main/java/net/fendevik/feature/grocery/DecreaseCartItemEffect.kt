/*
 * Effect carrying the itemId of a cart item to decrease, sent as a GroceryEffectMarker.
 */
package net.fendevik.feature.grocery

class DecreaseCartItemEffect(
    val itemId: String
) : GroceryEffectMarker
