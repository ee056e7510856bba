/*
 * An item-details event value pairing a MenuModifier with a ModifierOption; equality compares
 * both.
 */
package net.fendevik.feature.grocery

data class ModifierOptionClicked(val menuItemModifier: MenuModifier, val modifierOption: ModifierOption) : ItemDetailsEvent
