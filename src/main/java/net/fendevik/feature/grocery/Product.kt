package net.fendevik.feature.grocery

/**
 * Wraps a single grocery item as a grocery screen state.
 */
data class Product(val groceryItem: UIGroceryItem) : GroceryBaseState()
