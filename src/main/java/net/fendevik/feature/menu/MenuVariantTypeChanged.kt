/*
 * A menu item event that carries the newly chosen parent variant type.
 */
package net.fendevik.feature.menu

data class MenuVariantTypeChanged(val menuVariantType: UIParentVariant) : MenuItemEvent
