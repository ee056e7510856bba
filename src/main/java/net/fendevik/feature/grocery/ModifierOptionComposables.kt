/*
 * Renders one option row inside a menu modifier group and turns taps into callbacks.
 * ModifierOptionItem lays out the name, calories and price, works out whether the option is
 * disabled, and hands the input control to ModifierOptionController. The controller picks a
 * stepper, a radio button or a checkbox from the modifier's flags. Row taps pass through
 * onSelectionClicked, checkbox taps through invokeIfUnchecked, and stepper counts become
 * QuantityAction values in notifyStepChanged. No selection state is kept here: quantity is read
 * from ModifierOption, and changes go back only through the two callbacks.
 */
package net.fendevik.feature.grocery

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
import androidx.compose.runtime.getValue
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
fun ModifierOptionItem(
    modifierOption: ModifierOption,
    menuItemModifier: MenuModifier,
    index: Int,
    onModifierOptionSelected: () -> Unit,
    onModifierOptionSteppedChanged: (action: QuantityAction) -> Unit,
) {

    // Disabled only when the group is not single-choice, this option is unselected, and its index
    // is at or past maximumOptions. For example, with maximumOptions 3 and quantity 0, index 3 is
    // disabled and index 2 is not.
    val isDisabled by rememberUpdatedState(
        menuItemModifier.maximumOptions != 1 &&
                modifierOption.quantity == 0 &&
                index >= menuItemModifier.maximumOptions,
    )

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = Modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .clickable(
                enabled = !menuItemModifier.isStepper,
            ) {
                onSelectionClicked(menuItemModifier, onModifierOptionSelected, isDisabled)
            },
    ) {
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(
                    top = EvolvTheme.spacing.bee,
                    bottom = EvolvTheme.spacing.bee,
                ),
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .widthIn(
                        max = (LocalConfiguration.current.screenWidthDp.toDouble() / (2.7.takeIf { (!menuItemModifier.isStepper && modifierOption.price == 0.0).not() }
                            ?: (1.4))).dp,
                    )
                    .align(Alignment.CenterVertically),
            ) {
                Text(
                    text = modifierOption.name,
                    color = if (isDisabled) EvolvTheme.colors.content.secondary.default else EvolvTheme.colors.content.primary.default,
                    maxLines = 2,
                    style = EvolvTheme.typography.label.medium,
                )
                // Values that truncate to 0, such as 0.4, hide the calorie line, and so does a
                // value that truncates to Int.MIN_VALUE.
                if (modifierOption.calories.toInt() != 0 && modifierOption.calories.toInt() != Int.MIN_VALUE) {
                    Text(
                        text = stringResource(R.string.cals, modifierOption.calories.toInt()),
                        color = EvolvTheme.colors.content.secondary.default,
                        style = EvolvTheme.typography.paragraph.small.regular,
                    )
                }
            }

            // The weighted spacer takes the leftover width, so the price and the control sit
            // toward the row's end.
            Spacer(modifier = Modifier.weight(.3f))

            // The extra charge is shown with a leading plus only when the price is non-zero and a
            // formatted string exists.
            if (modifierOption.price != 0.0 && modifierOption.priceWithCurrency.isNotEmpty()) {
                Text(
                    text = "+${modifierOption.priceWithCurrency}",
                    color = EvolvTheme.getPrimaryColor(),
                    style = EvolvTheme.typography.paragraph.small.emphasized,
                    modifier = Modifier
                        .widthIn(
                            max = 100.dp,
                        )
                        .padding(end = EvolvTheme.spacing.frog),
                )
            }

            ModifierOptionController(
                modifierOption = modifierOption,
                menuItemModifier = menuItemModifier,
                index = index,
                isDisabled = isDisabled,
                onModifierOptionSelected = onModifierOptionSelected,
                onModifierOptionSteppedChanged = onModifierOptionSteppedChanged,
            )
        }
    }
}

@Composable
fun ModifierOptionController(
    modifierOption: ModifierOption,
    menuItemModifier: MenuModifier,
    index: Int,
    isDisabled: Boolean,
    onModifierOptionSelected: () -> Unit,
    onModifierOptionSteppedChanged: (action: QuantityAction) -> Unit,
) {
    if (menuItemModifier.isStepper) {
        // Inside the first maximumOptions indices this is maxQuantity, or maximumOptions - index
        // once quantity exceeds maxQuantity. Past that range it is quantity - 1. With maxQuantity
        // 5 and maximumOptions 3: index 1 at quantity 2 gives 5, index 1 at quantity 6 gives 2,
        // and index 4 at quantity 2 gives 1.
        val stepperValue by rememberUpdatedState(
            newValue = (menuItemModifier.maxQuantity.takeIf { modifierOption.quantity <= menuItemModifier.maxQuantity }
                ?: (menuItemModifier.maximumOptions - index)).takeIf { index < menuItemModifier.maximumOptions }
                ?: (modifierOption.quantity - 1),
        )
        Stepper(
            Modifier.padding(start = EvolvTheme.spacing.bee),
            modifierOption.quantity,
            0,
            stepperValue,
            modifierOption.quantity > 0,
            modifierOption.quantity > 0,
            true,
            StepperProperties.Style.Tinted,
            StepperProperties.LeadingType.Trash,
        ) { stepCount ->
            notifyStepChanged(
                onModifierOptionSteppedChanged,
                modifierOption,
                stepCount,
            )
        }
    } else if (menuItemModifier.isRadioButton) {
        // Selected only at quantity exactly 1. It stays enabled, because isDisabled never applies
        // to a group whose maximumOptions is 1.
        RadioButton(
            selected = modifierOption.quantity == 1,
            onClick = onModifierOptionSelected,
            enabled = true,
        )
    } else {
        Checkbox(
            state = when {
                // isDisabled is checked first, so a disabled option always shows as unchecked.
                isDisabled -> CheckboxProperties.State.Unchecked
                modifierOption.quantity > 0 -> CheckboxProperties.State.Checked
                else -> CheckboxProperties.State.Unchecked
            },
            onClick = {
                invokeIfUnchecked(isDisabled) {
                    onModifierOptionSelected()
                }
            },
            enabled = isDisabled.not(),
        )
    }

}


/**
 * Radio rows always fire the callback. Other rows fire only while enabled, and stepper rows never
 * get here because their click is turned off.
 */
private fun onSelectionClicked(
    menuItemModifier: MenuModifier,
    onModifierOptionSelected: () -> Unit,
    isDisabled: Boolean,
) = when {
    menuItemModifier.isRadioButton -> onModifierOptionSelected()

    isDisabled -> {
        /*
         do nothing
        */
    }

    else -> onModifierOptionSelected()
}

private fun notifyStepChanged(
    onModifierOptionSteppedChanged: (action: QuantityAction) -> Unit,
    modifierOption: ModifierOption,
    stepCount: Int,
) {
    // A count of 0 reports NONE. A count above the current quantity reports INCREASE, one below it
    // reports DECREASE, and an equal count reports nothing. At quantity 2: 3 gives INCREASE, 1
    // gives DECREASE, 2 gives no call, and 0 gives NONE.
    when (stepCount) {
        0 -> onModifierOptionSteppedChanged(QuantityAction.NONE)
        in (modifierOption.quantity + 1)..stepCount -> onModifierOptionSteppedChanged(
            QuantityAction.INCREASE,
        )

        in stepCount..<modifierOption.quantity -> onModifierOptionSteppedChanged(
            QuantityAction.DECREASE,
        )
    }
}

private fun invokeIfUnchecked(
    isDisabled: Boolean,
    onModifierOptionSelected: () -> Unit,
) {
    // Repeats the checkbox's enabled flag, so a disabled option never fires the callback.
    if (isDisabled.not()) {
        onModifierOptionSelected()
    }
}
