package net.fendevik.feature.grocery

/**
 * Wrapper to convert UIGroceryItem to GroceryEvent
 */
class GroceryItemWrapper(val item: UIGroceryItem) : GroceryEvent
