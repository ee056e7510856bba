/*
 * Menu item event pairing a clicked modifier option with its modifier.
 */
package net.fendevik.feature.menu

data class ModifierOptionClicked(
    val menuItemModifier: UIMenuModifier,
    val modifierOption: UiModifierOption
) : MenuItemEvent
