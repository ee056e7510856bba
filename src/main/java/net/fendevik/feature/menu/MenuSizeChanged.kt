/*
 * A menu item event that carries a sub-variant option as the new menu size.
 */
package net.fendevik.feature.menu

data class MenuSizeChanged(val menuVariantSize: UISubVariantOption) : MenuItemEvent
