/*
 * Draws a required size picker: a header, then one row per size option showing its name, its
 * calories when non-zero, its price and a radio button. The composables keep no selection state. A
 * row counts as selected when `selectedOption == option`, and tapping an unselected row or its
 * radio sends `MenuSizeChanged` through `onMenuItemDetailsEvents`. The highlight only moves once
 * the caller passes back a new `selectedOption`.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.fendevik.evolv.components.foundation.Text
import com.fendevik.evolv.components.radioButton.RadioButton
import com.fendevik.evolv.foundation.theme.EvolvTheme

import net.fendevik.core.ui.sharedcomponent.slashedtext.Orientation
import net.fendevik.core.ui.sharedcomponent.slashedtext.SlashedPrice

/**
 * Lists the options in the order given. A null `selectedOption` leaves every radio unselected.
 */
@Composable
internal fun SizeVariantSection(
    sizeVariantOptionsForUI: List<UISubVariantOption>,
    selectedOption: UISubVariantOption?,
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit,
) {
    Column(
        modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Size Variant Section
        SectionName(
            name = stringResource(id = R.string.size),
            isRequired = true,
        )
        // Each key joins the option id with its list index, so two options with the same id still
        // get distinct keys.
        sizeVariantOptionsForUI.forEachIndexed { index, sizeVariantOption ->
            key(sizeVariantOption.variantOptionValueId + "+" + index) {
                val isSelected = selectedOption == sizeVariantOption
                MenuSizeItem(
                    sizeItem = sizeVariantOption,
                    isSelected = isSelected,
                    onSizeItemChange = {
                        sizeItemSelected(
                            onMenuItemDetailsEvents,
                            sizeVariantOption,
                        )
                    },
                )
            }
        }
    }
}

/**
 * Wraps the tapped option in `MenuSizeChanged` and passes it to the screen's event callback.
 */
private fun sizeItemSelected(
    onMenuItemDetailsEvents: (MenuItemDetailsEvent) -> Unit,
    sizeVariantOption: UISubVariantOption,
) {
    onMenuItemDetailsEvents(
        MenuSizeChanged(
            sizeVariantOption,
        ),
    )
}

@Composable
internal fun MenuSizeItem(
    sizeItem: UISubVariantOption,
    isSelected: Boolean,
    onSizeItemChange: () -> Unit,
) {
    // Both the whole row and the radio button check `isSelected` before calling
    // `onSizeItemChange`, so tapping the current size never sends a duplicate event.
    Row(
        modifier = Modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .padding(bottom = EvolvTheme.spacing.frog)
            .clickable {
                // Nothing to do if already selected
                if (!isSelected) {
                    onSizeItemChange()
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        // Caps the name column at the screen width divided by 1.4 (360dp gives about 257dp),
        // leaving room for the price and the radio. Long names wrap to two lines at most.
        Column(
            modifier = Modifier
                .widthIn(max = (LocalConfiguration.current.screenWidthDp / 1.4).dp)
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = sizeItem.variantOptionValueName,
                style = EvolvTheme.typography.label.medium,
                color = EvolvTheme.getPrimaryColor(),
                maxLines = 2
            )
            // Calories should be shown only if it is not zero
            if (sizeItem.calories != 0.0) {
                // Passes the Double calorie value as the format argument of the `cals` string.
                Text(
                    text = stringResource(id = R.string.cals, sizeItem.calories),
                    modifier = Modifier.padding(end = 4.dp),
                    style = EvolvTheme.typography.paragraph.small.regular,
                    color = EvolvTheme.colors.content.secondary.default
                )
            }
        }
        // Spacer
        Spacer(modifier = Modifier.weight(1f))
        // The price is shown only when `discountPriceWithCurrency` has text. Otherwise the row
        // shows just the name and the radio.
        sizeItem.let {
            if (it.discountPriceWithCurrency != "") {
                // The slashed original-over-discount layout needs both a valid discount on the
                // option and the `LocalFeatureFlag` composition value to be true.
                val enableDiscount = it.isHaveValidDiscount && LocalFeatureFlag.current
                if (enableDiscount) {
                    SlashedPrice(
                        originalPrice = it.originalPriceWithCurrency,
                        newPrice = it.discountPriceWithCurrency,
                        orientation = Orientation.Vertical,
                        originalPriceStyle = EvolvTheme.typography.paragraph.xSmall.regular.copy(
                            color = EvolvTheme.colors.content.tertiary.default,
                        ),
                        newPriceStyle = EvolvTheme.typography.paragraph.small.emphasized.copy(
                            color = EvolvTheme.colors.content.accent.default,
                        ),
                    )
                } else {
                    // Without an enabled discount, the `discountPriceWithCurrency` text is shown
                    // on its own as the price.
                    Text(
                        text = it.discountPriceWithCurrency,
                        style = EvolvTheme.typography.paragraph.small.emphasized,
                        color = EvolvTheme.getPrimaryColor(),
                    )
                }
            }
        }
        // Uses the same guard as the row click, so the radio and the row behave the same.
        RadioButton(
            onClick = {
                if (!isSelected) {
                    onSizeItemChange()
                }
            },
            selected = isSelected,
        )
    }
}
