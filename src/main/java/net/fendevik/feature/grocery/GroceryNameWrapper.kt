/*
 * Takes a name string in its constructor without keeping it as a property.
 */
package net.fendevik.feature.grocery

internal class GroceryNameWrapper(name: String)
