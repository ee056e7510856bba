/*
 * A grocery state variant that wraps a single grocery item.
 */
package net.fendevik.feature.grocery

data class Product(@JvmField val groceryItem: UIGroceryItem) : GroceryBaseState()
