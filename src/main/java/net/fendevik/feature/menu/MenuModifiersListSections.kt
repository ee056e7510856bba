/*
 * Draws one modifier section of the item details screen and turns its checkbox clicks and stepper
 * changes into MenuItemEvent callbacks. Whether single selection is enabled depends on
 * menuSectionIndex pointing at this section, and that flag is remembered per section index and
 * details value. The top-level helpers wrap each user action into its event type.
 */
package net.fendevik.feature.menu

import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember

@Composable
fun MenuModifiersListSections(
    index: Int,
    modifier: UiMenuModifier,
    state: MenuItemDetailsState,
    onMenuItemDetailsEvents: (event: MenuItemEvent) -> Unit,
) {
    // A modifier with no options composes nothing, so no section or remembered state is created
    // for it.
    if (modifier.modifierOptions.isNotEmpty()) {
        // The keys make the derived state rebuild when the section index, the item details or this
        // section's position changes.
        val isEnabled by remember(
            state.menuSectionIndex,
            state.menuItemDetails,
            index
        ) {
            derivedStateOf {
                isSectionSelected(state, index)
            }
        }
        // isSelectionSatisfied receives addToCartClicked, so the section's required-choice display
        // depends on whether add to cart has been pressed.
        MenuModifiersSection(
            menuItemModifier = modifier,
            onModifierOptionChecked = {
                onModifierOptionSelected(
                    onMenuItemDetailsEvents,
                    modifier,
                    it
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
            isSingleSelectionEnabled = isEnabled,
            isSelectionSatisfied = state.addToCartClicked
        )
    }
}

// Sections are offset by 2, or by 3 when the item has variants.
fun isSectionSelected(
    state: MenuItemDetailsState,
    index: Int,
) = state.menuSectionIndex == (if (state.menuItemDetails?.content?.isHasVariant == true) 3 else 2) + index

/**
 * Pairs the chosen option with the section's modifier, so the handler knows which group the click
 * belongs to.
 */
fun onModifierOptionSelected(
    onMenuItemDetailsEvents: (event: MenuItemEvent) -> Unit,
    modifier: UiMenuModifier,
    modifierOption: ModifierOption,
) = onMenuItemDetailsEvents(
    ModifierOptionClicked(
        menuItemModifier = modifier,
        modifierOption = modifierOption
    )
)

/**
 * The stepper type travels with the option and its modifier in a single event.
 */
fun onModifierStepperClick(
    onMenuItemDetailsEvents: (event: MenuItemEvent) -> Unit,
    modifier: UiMenuModifier,
    modifierOption: ModifierOption,
    stepperClickType: StepperClickType,
) = onMenuItemDetailsEvents(
    ModifierOptionStepperChanged(
        stepperClickType = stepperClickType,
        menuItemModifier = modifier,
        modifierOption = modifierOption
    )
)
