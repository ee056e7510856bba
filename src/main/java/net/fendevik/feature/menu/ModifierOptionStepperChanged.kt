/*
 * Menu item event naming the modifier, the option and the stepper click type.
 */
package net.fendevik.feature.menu

internal data class ModifierOptionStepperChanged(
    val menuItemModifier: UiMenuModifier,
    val modifierOption: ModifierOption,
    val stepperClickType: StepperClickType
) : MenuItemEvent
