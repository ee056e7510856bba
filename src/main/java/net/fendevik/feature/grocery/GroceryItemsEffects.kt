package net.fendevik.feature.grocery

/**
 * The items screen's cart button was tapped.
 */
internal data object CartOpened : GroceryEffectMarker

/**
 * The items screen asks for the cart-opened event to be logged.
 */
internal data object RefreshEvent : GroceryEffectMarker
