package net.fendevik.feature.menu

/**
 * Pairs the clicked option with its modifier so handlers get both.
 */
data class ModifierOptionClicked(
    val menuItemModifier: UiMenuModifier,
    val modifierOption: ModifierOption
) : MenuItemEvent
