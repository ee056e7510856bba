package net.fendevik.feature.grocery

/**
 * Wraps a UIGroceryItem so it can be passed wherever a GroceryEffectMarker is expected.
 */
class GroceryItemActionWrapper(val item: UIGroceryItem) : GroceryEffectMarker
