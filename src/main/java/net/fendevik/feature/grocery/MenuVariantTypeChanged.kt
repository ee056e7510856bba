/*
 * Event in GroceryContract that carries the newly chosen UIParentVariant for the menu.
 */
package net.fendevik.feature.grocery

data class MenuVariantTypeChanged(val menuVariantType: UIParentVariant) : GroceryContract
