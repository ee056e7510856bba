package net.fendevik.feature.grocery

/**
 * Wraps a UiGroceryItem so it can be passed wherever a GroceryEffectMarker is expected.
 */
class GroceryItemActionWrapper(val item: UiGroceryItem) : GroceryEffectMarker
