/*
 * Draws one modifier group of a menu item: a header with the group name, a required flag and the
 * selected count against the maximum, then one row per option. The selected count is the sum of
 * all option quantities. It feeds both the header and every option row. Option checks and stepper
 * clicks are wrapped so they carry their option and are passed on to the caller.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun MenuModifiersSection(
    menuItemModifier: MenuItemModifier,
    onModifierOptionChecked: (ModifierOption) -> Unit,
    onModifierOptionSteppedChanged: (ModifierOption, QuantityAction) -> Unit,
    isSelectionAllowed: Boolean,
    showError: Boolean?
) {

    // Total across all options, not the number of options chosen. For example, quantities 1, 0 and
    // 2 give 3.
    val quantity = menuItemModifier.modifierOptions.sumOf { it.quantity }

    // When minimumOptions is exactly 1, the flag simply mirrors isSelectionAllowed. Otherwise it
    // is true while the total is below the minimum. For example, with a minimum of 2, a total of 1
    // gives true and a total of 2 gives false.
    val isSelectionError by rememberUpdatedState(
        if (menuItemModifier.minimumOptions == 1)
            isSelectionAllowed
        else quantity < menuItemModifier.minimumOptions
    )

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = EvolvTheme.spacing.cat,
                end = EvolvTheme.spacing.cat
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // Any positive minimum marks the group as required, and a null showError is treated as not
        // expanded.
        SectionName(
            name = menuItemModifier.name,
            isRequired = menuItemModifier.minimumOptions > 0,
            currentSelected = quantity,
            maxSelection = menuItemModifier.maximumOptions,
            isMaxSelected = isSelectionError,
            enabled = isSelectionAllowed,
            expanded = showError ?: false
        )

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            for (option in menuItemModifier.modifierOptions) {
                // Keying on the option id keeps each row's composition state attached to its
                // option if the list changes order.
                key(option.id) {
                    // index receives the group's total quantity, not this option's position in the
                    // list.
                    ModifierOptionItem(
                        modifierOption = option,
                        onModifierOptionSelected = { onModifierOptionChecked.invoke(option) },
                        onModifierOptionSteppedChanged = { clickType ->
                            onModifierOptionSteppedChanged.invoke(
                                option, clickType
                            )
                        },
                        menuItemModifier = menuItemModifier,
                        index = quantity
                    )
                }
            }

        }

    }


}
