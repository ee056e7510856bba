/*
 * Renders one option row of a menu modifier: the option name, an optional calorie line, an
 * optional price, and a trailing control chosen by the modifier's mode (stepper, radio button or
 * checkbox). A disabled flag is computed once per row from the option's quantity, its index and
 * the modifier's maximumOptions. That flag greys the name, blocks row taps and checkbox toggles,
 * and forces the checkbox to show unchecked. Row taps go through onItemClicked, while the stepper
 * reports changes as StepperClickType values through its own callback.
 */
package net.fendevik.feature.menu

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.fendevik.evolv.components.checkbox.Checkbox
import com.fendevik.evolv.components.checkbox.CheckboxProperties
import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.radioButton.RadioButton
import com.fendevik.evolv.components.stepper.Stepper
import com.fendevik.evolv.components.stepper.StepperProperties
import com.fendevik.evolv.foundation.theme.EvolvTheme

@Composable
internal fun ModifierOptionItem(
    modifierOption: ModifierOption,
    menuItemModifier: UiMenuModifier,
    index: Int,
    onModifierOptionSelected: () -> Unit,
    onModifierOptionSteppedChanged: (StepperClickType) -> Unit,
) {
    // True only when the modifier allows something other than exactly one option, this option is
    // unselected, and its index is at or past maximumOptions; e.g. maximumOptions 3, index 3,
    // quantity 0 gives true. The State object is handed to the click handler, which reads its
    // value at tap time.
    val shouldDisableOption = rememberUpdatedState(
        menuItemModifier.maximumOptions != 1 && modifierOption.quantity == 0 && index >= menuItemModifier.maximumOptions,
    )

    // Row taps are switched off in stepper mode, so stepper options change only through the
    // stepper's own buttons.
    Box(
        modifier = Modifier
            .background(color = EvolvTheme.colors.surface.primary.default)
            .clickable(
                enabled = !menuItemModifier.isStepper,
            ) {
                onItemClicked(
                    menuItemModifier = menuItemModifier,
                    onModifierOptionSelected = onModifierOptionSelected,
                    isOptionDisabled = shouldDisableOption,
                )
            },
    ) {

        Row(
            modifier = Modifier
                .padding(
                    top = EvolvTheme.spacing.bee,
                    bottom = EvolvTheme.spacing.bee,
                ),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The name column's width is capped at the screen width divided by 2.7 when a stepper
            // or a price needs room, and by 1.55 otherwise; e.g. a 360dp screen gives about 133dp
            // or about 232dp.
            Column(
                modifier = Modifier
                    .widthIn(
                        max = (
                            LocalConfiguration.current.screenWidthDp / (
                                if (menuItemModifier.isStepper || modifierOption.price != 0.0) {
                                    2.7
                                } else {
                                    1.55
                                }
                                )
                            ).dp,
                    )
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = modifierOption.name,
                    color = if (shouldDisableOption.value) {
                        EvolvTheme.colors.content.secondary.default
                    } else {
                        EvolvTheme.colors.content.primary.default
                    },
                    maxLines = 2,
                    style = EvolvTheme.typography.label.medium,
                )

                // The calorie line is skipped when the value truncates to 0 or to Int.MIN_VALUE.
                if (modifierOption.calories.value.toInt() != 0 && modifierOption.calories.value.toInt() != Int.MIN_VALUE) {
                    Text(
                        text = stringResource(
                            id = R.string.cals,
                            modifierOption.calories.value.toInt(),
                        ),
                        color = EvolvTheme.colors.content.secondary.default,
                        style = EvolvTheme.typography.paragraph.small.regular,
                    )
                }
            }

            // This weighted spacer takes the free width, pushing the price and the control toward
            // the row's end.
            Spacer(modifier = Modifier.weight(0.3f))

            // The price shows only when it is nonzero and a formatted string exists, and it is
            // prefixed with a plus sign.
            if (modifierOption.price != 0.0 && modifierOption.priceWithCurrency.isNotEmpty()) {
                Text(
                    modifier = Modifier
                        .widthIn(max = 100.dp)
                        .padding(end = EvolvTheme.spacing.frog),
                    text = "+${modifierOption.priceWithCurrency}",
                    color = EvolvTheme.primaryContentColor(),
                    style = EvolvTheme.typography.paragraph.small.emphasized,
                )
            }

            ModifierOptionController(
                modifierOption = modifierOption,
                menuItemModifier = menuItemModifier,
                index = index,
                isOptionDisabled = shouldDisableOption.value,
                onModifierOptionSelected = onModifierOptionSelected,
                onModifierOptionSteppedChanged = onModifierOptionSteppedChanged,
            )

        }
    }
}

/**
 * Radio options call back even when flagged disabled; other options call back only when not
 * disabled.
 */
private fun onItemClicked(
    menuItemModifier: UiMenuModifier,
    onModifierOptionSelected: () -> Unit,
    isOptionDisabled: State<Boolean>,
) {
    when {
        menuItemModifier.isRadioButton -> {
            onModifierOptionSelected()
        }

        !isOptionDisabled.value -> {
            onModifierOptionSelected()
        }
    }
}

@Composable
private fun ModifierOptionController(
    modifierOption: ModifierOption,
    menuItemModifier: UiMenuModifier,
    index: Int,
    isOptionDisabled: Boolean,
    onModifierOptionSelected: () -> Unit,
    onModifierOptionSteppedChanged: (StepperClickType) -> Unit,
) {
    when {
        menuItemModifier.isStepper -> {
            // Within maximumOptions, the limit is maxQuantity while the quantity fits under it,
            // else maximumOptions minus index. Past that range, the limit is quantity minus one.
            // For example, with maximumOptions 3 and maxQuantity 5, index 1 and quantity 2 give 5,
            // while index 4 and quantity 2 give 1.
            val maxStep = rememberUpdatedState(
                (
                    menuItemModifier.maxQuantity.takeIf { modifierOption.quantity <= it }
                        ?: (menuItemModifier.maximumOptions - index)
                    ).takeIf { index < menuItemModifier.maximumOptions }
                    ?: modifierOption.quantity.minus(
                        1,
                    ),
            )

            // Until the quantity exceeds 0, only the increase button shows; the trash leading type
            // marks the decrease step.
            Stepper(
                modifier = Modifier.padding(start = EvolvTheme.spacing.bee),
                value = modifierOption.quantity,
                min = 0,
                max = maxStep.value,
                showDecreaseButton = modifierOption.quantity > 0,
                showField = modifierOption.quantity > 0,
                showIncreaseButton = true,
                style = StepperProperties.Style.Tinted,
                leadingType = StepperProperties.LeadingType.Trash,
            ) { s ->
                when {
                    // Zero is tested first, so stepping down to 0 reports Reset rather than
                    // Decrement. An unchanged step reports nothing.
                    s == 0 -> onModifierOptionSteppedChanged(StepperClickType.Reset)
                    // Any value above the current quantity reports one Increment, whatever the
                    // size of the jump.
                    s > modifierOption.quantity -> onModifierOptionSteppedChanged(StepperClickType.Increment)

                    s < modifierOption.quantity -> onModifierOptionSteppedChanged(StepperClickType.Decrement)
                }
            }
        }

        menuItemModifier.isRadioButton -> {
            // Checked exactly when the quantity is 1; a quantity of 2 would show unchecked.
            val isChecked = modifierOption.quantity == 1

            // Always enabled, so the disabled flag never affects radio options.
            RadioButton(
                selected = isChecked,
                onClick = onModifierOptionSelected,
                enabled = true,
            )
        }

        else -> {
            // The disabled test comes first, so a disabled option always shows unchecked whatever
            // its quantity.
            val checkboxState = when {
                isOptionDisabled -> CheckboxProperties.State.Unchecked
                modifierOption.quantity > 0 -> CheckboxProperties.State.Checked
                else -> CheckboxProperties.State.Unchecked
            }

            // The click is guarded again here, so a disabled checkbox never calls
            // onModifierOptionSelected.
            Checkbox(
                state = checkboxState,
                onClick = {
                    if (!isOptionDisabled) {
                        onModifierOptionSelected()
                    }
                },
                enabled = !isOptionDisabled,
            )
        }
    }
}
