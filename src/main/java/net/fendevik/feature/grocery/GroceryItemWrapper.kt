package net.fendevik.feature.grocery

/**
 * Wrapper to convert UiGroceryItem to GroceryEvent
 */
class GroceryItemWrapper(val item: UiGroceryItem) : GroceryEvent
