/*
 * Renders one modifier group of a menu item's details screen and turns option taps and stepper
 * changes into MenuItemDetailsEvent values sent through a single callback. Each event carries the
 * group along with the option, so the handler knows which group changed. Whether the group accepts
 * selections depends on state.menuSectionIndex matching this group's position, offset by two, or
 * by three when the item has variants. The group shows its error state once state.addToCartClicked
 * is set.
 */
package net.fendevik.feature.grocery

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

// Items with variants shift the modifier sections by one more position.
private fun isSelectionComplete(state: MenuItemDetailsState, sectionIndex: Int): Boolean {
    // Example: for sectionIndex 1 without variants, this is true only when menuSectionIndex is 3,
    // and with variants only when it is 4. A null menuItemDetails or content counts as no
    // variants.
    return if (state.menuItemDetails?.content?.isHasVariant == true) {
        (sectionIndex + 3) == state.menuSectionIndex
    } else {
        (sectionIndex + 2) == state.menuSectionIndex
    }
}

@Composable
internal fun MenuModifiersListSections(
    sectionIndex: Int,
    modifier: MenuModifier,
    state: MenuItemDetailsState,
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit
) {
    // A group with no options renders nothing and sends no events.
    if (modifier.modifierOptions.isEmpty()) {
        return
    }

    // The keys cover every value isSelectionComplete reads, so the derived value is rebuilt
    // whenever any of them changes. Without them it would keep the first state it captured.
    val isComplete by remember(state.menuSectionIndex, state.menuItemDetails, sectionIndex) {
        derivedStateOf { isSelectionComplete(state, sectionIndex) }
    }

    MenuModifiersSection(
        menuItemModifier = modifier,
        onModifierOptionChecked = { modifierOption ->
            onModifierOptionClick(
                onMenuItemDetailsEvents,
                modifier,
                modifierOption
            )
        },
        onModifierOptionSteppedChanged = { modifierOption, stepperClickType ->
            onModifierStepperClick(
                onMenuItemDetailsEvents,
                modifier,
                modifierOption,
                stepperClickType
            )
        },
        isSelectionAllowed = isComplete,
        showError = state.addToCartClicked
    )
}

private fun onModifierOptionClick(
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit,
    modifier: MenuModifier,
    modifierOption: ModifierOption
) {
    onMenuItemDetailsEvents(
        ModifierOptionClicked(
            modifier,
            modifierOption
        )
    )
}

/**
 * Sends the stepper change of one option of the group.
 */
private fun onModifierStepperClick(
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit,
    modifier: MenuModifier,
    modifierOption: ModifierOption,
    stepperClickType: QuantityAction
) {
    onMenuItemDetailsEvents(
        ModifierOptionStepperChanged(
            menuItemModifier = modifier,
            modifierOption = modifierOption,
            stepperClickType = stepperClickType
        )
    )
}
