/*
 * Grocery contract event carrying one modifier option's stepper quantity change.
 */
package net.fendevik.feature.grocery

data class ModifierOptionStepperChanged(
    val menuItemModifier: MenuModifier,
    val modifierOption: ModifierOption,
    val stepperClickType: QuantityAction
) : GroceryContract
