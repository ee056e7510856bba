/*
 * Draws one modifier group: a header with its name, whether it is required and how many units are
 * chosen, then one row per option. Option taps and stepper clicks are passed up with their option
 * attached, so the caller holds all selection state. Counts shown here are worked out again from
 * option quantities on each recomposition.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
fun MenuModifiersSection(
    menuItemModifier: UiMenuModifier,
    onModifierOptionChecked: (modifierOption: ModifierOption) -> Unit,
    onModifierOptionSteppedChanged: (modifierOption: ModifierOption, stepperClickType: StepperClickType) -> Unit,
    isSingleSelectionEnabled: Boolean,
    isSelectionSatisfied: Boolean?
) {
    // Counts units rather than distinct options, so quantities of 2 and 1 give 3.
    val currentSelections = menuItemModifier.modifierOptions.sumOf { it.quantity }
    // With a minimum of exactly one, the header's active state follows isSingleSelectionEnabled.
    // Otherwise it stays active until the chosen units reach the minimum: with a minimum of 3, two
    // units chosen is active and three is not.
    val canAddMoreSelections = rememberUpdatedState(
        if (menuItemModifier.minimumOptions == 1) {
            isSingleSelectionEnabled
        } else {
            currentSelections < menuItemModifier.minimumOptions
        }
    )
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat,
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // A null isSelectionSatisfied turns the scroll effect off.
        SectionName(
            name = menuItemModifier.name,
            isRequired = menuItemModifier.minimumOptions > 0,
            selectedOption = currentSelections,
            maxOption = menuItemModifier.maximumOptions,
            isActive = canAddMoreSelections.value,
            isBestForYou = isSingleSelectionEnabled,
            withScrollEffect = isSelectionSatisfied ?: false
        )
        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            menuItemModifier.modifierOptions.forEach { modifierOption ->
                key(modifierOption.id) {
                    // Every row gets the same total selection count as index, not its own position
                    // in the list.
                    ModifierOptionItem(
                        modifierOption = modifierOption,
                        menuItemModifier = menuItemModifier,
                        index = currentSelections,
                        onModifierOptionSelected = {
                            onModifierOptionChecked(modifierOption)
                        },
                        onModifierOptionSteppedChanged = { stepperClickType ->
                            onModifierOptionSteppedChanged(modifierOption, stepperClickType)
                        }
                    )
                }
            }
        }
    }
}
