/*
 * Draws one selectable sub-variant row with its name, optional calories, an optional plain or
 * slashed price, and a radio button. Tapping the row or the radio button marks the variant
 * selected by mutating the passed object, then calls the change callback. A variant that is
 * already selected is left alone and fires nothing. Calories and price appear only when the option
 * has no nested parent options.
 */
package net.fendevik.feature.grocery

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.runtime.Composable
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

@Composable
fun MenuSubVariantItem(
    variantItem: UISubNestedVariantOption, onMenuItemVariantChange: () -> Unit
) {

    // Selection only ever turns on, so tapping a selected variant does nothing and the row cannot
    // deselect itself. The flag is set before the callback runs, so the caller can read the new
    // selection.
    fun onVariantClick() {
        if (!variantItem.isSelected) {
            variantItem.isSelected = true
            onMenuItemVariantChange()
        }
    }

    // Same guard as onVariantClick, used by the radio button so both tap targets behave alike.
    fun selectVariantOnce() {
        if (!variantItem.isSelected) {
            variantItem.isSelected = true
            onMenuItemVariantChange()
        }
    }

    // The whole box is clickable, so tapping anywhere on the row selects the variant, not just the
    // radio button.
    Box(
        modifier = Modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .padding(bottom = EvolvTheme.spacing.frog)
            .clickable(onClick = { onVariantClick() }),
        contentAlignment = Alignment.TopStart,
    ) {

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = EvolvTheme.spacing.bee, bottom = EvolvTheme.spacing.bee),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start
        ) {
            // Caps the text column at the screen width divided by 1.4. On a 360dp-wide screen that
            // is about 257dp, which leaves room for the price and the radio button.
            Column(
                modifier = Modifier
                    .widthIn(
                        max = (LocalConfiguration.current.screenWidthDp / 1.4).dp
                    )
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = variantItem.variantOptionValueName,
                    color = EvolvTheme.getPrimaryColor(),
                    maxLines = 2,
                    style = EvolvTheme.typography.label.medium
                )


                if (variantItem.nestedParentVariantOptions == null) {
                    // Zero calories hide the line. Any other value is truncated by toInt, so 149.8
                    // shows as 149.
                    if (variantItem.calories != 0.0) {
                        Text(
                            text = stringResource(R.string.cals, variantItem.calories.toInt()),
                            color = EvolvTheme.colors.content.secondary.default,
                            style = EvolvTheme.typography.paragraph.small.regular
                        )
                    }
                }
            }


            // As the only weighted child, this spacer takes all leftover width and pushes the
            // price and radio button to the row's end.
            Spacer(modifier = Modifier.weight(.3f))


            if (variantItem.nestedParentVariantOptions == null) {
                // A blank price string shows no price at all.
                if (variantItem.priceWithCurrency.isNotBlank()) {
                    // The plain price is used when there is no valid discount or the
                    // LocalFeatureFlag composition local is false; the slashed form needs both.
                    if (!variantItem.isHaveValidDiscount || !LocalFeatureFlag.current) {
                        Text(
                            modifier = Modifier
                                .widthIn(max = 100.dp)
                                .padding(end = EvolvTheme.spacing.frog),
                            text = variantItem.priceWithCurrency,
                            color = EvolvTheme.getPrimaryColor(),
                            style = EvolvTheme.typography.paragraph.small.emphasized,
                        )
                    } else {
                        // Shows the original and discounted prices stacked vertically, the
                        // original in smaller tertiary type and the new one in the accent colour.
                        SlashedPrice(
                            modifier = Modifier
                                .widthIn(max = 100.dp)
                                .padding(end = EvolvTheme.spacing.frog),
                            originalPrice = variantItem.originalPriceWithCurrency,
                            newPrice = variantItem.priceWithCurrency,
                            orientation = Orientation.Vertical,
                            originalPriceStyle = EvolvTheme.typography.paragraph.xSmall.regular.copy(
                                color = EvolvTheme.colors.content.tertiary.default
                            ),
                            newPriceStyle = EvolvTheme.typography.paragraph.small.emphasized.copy(
                                color = EvolvTheme.colors.content.accent.default
                            )
                        )
                    }
                }
            }


            // Always enabled; selected shows the isSelected flag as read during this composition.
            RadioButton(
                selected = variantItem.isSelected,
                onClick = { selectVariantOnce() },
                enabled = true,
            )
        }

    }
}
