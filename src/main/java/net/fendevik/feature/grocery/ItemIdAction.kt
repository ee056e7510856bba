/*
 * Wraps a single item id as a GroceryEvent value.
 */
package net.fendevik.feature.grocery

internal class ItemIdAction(val itemId: String) : GroceryEvent
