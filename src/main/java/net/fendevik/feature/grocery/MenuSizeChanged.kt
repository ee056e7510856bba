/*
 * Contract event carrying the size option chosen for a menu variant.
 */
package net.fendevik.feature.grocery

data class MenuSizeChanged(val menuVariantSize: UISubVariantOption) : GroceryContract
