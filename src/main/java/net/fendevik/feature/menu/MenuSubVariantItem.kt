/*
 * Renders one selectable variant option row with its name, optional calories, a plain or slashed
 * price, and a radio button. Tapping the row or the radio marks the option selected in place. The
 * change callback runs only when the option was not already selected. Neither handler clears other
 * options' isSelected, so any other deselection happens outside these functions.
 */
package net.fendevik.feature.menu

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

/**
 * Tapping an already-selected option does nothing, so the callback runs only on a real change and
 * never deselects.
 */
fun onVariantClick(
    variantItem: NestedVariantOption,
    onMenuItemVariantChange: () -> Unit,
) {
    if (!variantItem.isSelected) {
        variantItem.isSelected = true
        onMenuItemVariantChange()
    }
}

/**
 * Has the same guard and effect as onVariantClick and is used by the radio button's own click.
 */
fun onRadioVariantClick(
    variantItem: NestedVariantOption,
    onMenuItemVariantChange: () -> Unit,
) {
    if (!variantItem.isSelected) {
        variantItem.isSelected = true
        onMenuItemVariantChange()
    }
}


@Composable
fun MenuSubVariantItem(
    variantItem: NestedVariantOption,
    onMenuItemVariantChange: () -> Unit,
) {
    // The whole box is clickable, so tapping the name or the price selects the option just like
    // tapping the radio.
    Box(
        modifier = Modifier
            .background(EvolvTheme.colors.surface.primary.default)
            .padding(bottom = EvolvTheme.spacing.frog)
            .clickable {
                onVariantClick(variantItem, onMenuItemVariantChange)
            },
        contentAlignment = Alignment.TopStart,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    top = EvolvTheme.spacing.bee, bottom = EvolvTheme.spacing.bee
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Caps the name column at the screen width divided by 1.55, for example about 232dp on
            // a 360dp screen, which leaves space for the price and radio.
            Column(
                modifier = Modifier
                    .widthIn(
                        max = (LocalConfiguration.current.screenWidthDp / 1.55).toFloat().dp
                    )
                    .align(Alignment.CenterVertically),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = variantItem.variantOptionValueName,
                    color = MenuThemeColors.primaryContentColor(theme = EvolvTheme),
                    maxLines = 2,
                    style = EvolvTheme.typography.label.medium,
                )
                // Calories appear only for leaf options, meaning those without nested parent
                // options, and only when nonzero. The value is truncated, so 120.7 shows as 120.
                if (variantItem.nestedParentVariantOptions == null && variantItem.calories.value != 0.0) {
                    Text(
                        text = stringResource(R.string.cals, variantItem.calories.value.toInt()),
                        color = EvolvTheme.colors.content.secondary.default,
                        style = EvolvTheme.typography.paragraph.small.regular,
                    )
                }
            }
            // The weighted spacer takes the free width, pushing the price and radio to the row's
            // end.
            Spacer(modifier = Modifier.weight(0.3f))
            // No price is shown for options that hold nested options, or when the formatted price
            // is blank.
            if (variantItem.nestedParentVariantOptions == null && variantItem.priceWithCurrency.isNotBlank()) {
                // A slashed price appears only when the option has a valid discount and
                // LocalMenuItemTag is true. In every other case the plain price is shown.
                if (!variantItem.isHaveValidDiscount || !LocalMenuItemTag.current) {
                    Text(
                        text = variantItem.priceWithCurrency,
                        modifier = Modifier
                            .widthIn(max = 100.dp)
                            .padding(end = EvolvTheme.spacing.frog),
                        color = MenuThemeColors.primaryContentColor(theme = EvolvTheme),
                        style = EvolvTheme.typography.paragraph.small.emphasized,
                    )
                } else {
                    // Shows the original and the discounted price together. The new price uses the
                    // accent color and the original uses tertiary content color.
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
            RadioButton(
                selected = variantItem.isSelected, onClick = {
                    onRadioVariantClick(variantItem, onMenuItemVariantChange)
                })
        }
    }
}
