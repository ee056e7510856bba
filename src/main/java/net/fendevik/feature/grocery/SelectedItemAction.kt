/*
 * Grocery event that carries only an item id.
 */
package net.fendevik.feature.grocery

class SelectedItemAction(val itemId: String) : GroceryEvent
