/*
 * Renders the required size picker for a menu item: a titled, padded column with one row per size
 * option, each row showing the name, optional calories, a price and a radio button.
 * SizeVariantSection marks a row as selected by comparing each option with selectedSize and gives
 * every row its own callback. MenuSizeItem calls that callback only for a row that is not already
 * selected, and SizeVariantSection turns the call into a MenuSizeChanged event for the caller. The
 * selection itself is held by the caller, which must pass a new selectedSize back in before the
 * radio buttons change.
 */
package net.fendevik.feature.menu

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
 * Size Options Section
 */
@Suppress("LongMethod")
@Composable
fun SizeVariantSection(
    sizeVariantOptionsForUI: List<SubVariantOption>,
    selectedSize: SubVariantOption?,
    onMenuItemDetailsEvents: (MenuItemEvent) -> Unit,
) {
    Column(
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat)
    ) {
        SectionName(
            name = stringResource(R.string.size),
            isRequired = true
        )
        // Each key joins the option's variantOptionValueId with its list position, so two options
        // sharing id 7 at indexes 0 and 1 still get the distinct keys "7+0" and "7+1".
        sizeVariantOptionsForUI.forEachIndexed { index, sizeItem ->
            key("${sizeItem.variantOptionValueId}+$index") {
                // Selection is decided by == on SubVariantOption, and a null selectedSize matches
                // no row, so every radio button is off.
                val isSelectedItem = selectedSize == sizeItem
                MenuSizeItem(
                    sizeItem = sizeItem,
                    isSelected = isSelectedItem,
                    onSizeItemChange = {
                        onMenuItemDetailsEvents(MenuSizeChanged(sizeItem))
                    }
                )
            }
        }
    }
}

/**
 * Size Item with radio button, name, calories, and price
 */
@Composable
fun MenuSizeItem(
    sizeItem: SubVariantOption,
    isSelected: Boolean,
    onSizeItemChange: () -> Unit,
) {
    val theme = EvolvTheme

    Row(
        modifier = Modifier
            .background(color = theme.colors.surface.primary.default)
            .padding(bottom = theme.spacing.frog)
            .clickable {
                // Tapping the row that is already selected does nothing, so reselecting the
                // current size sends no event.
                if (!isSelected) {
                    onSizeItemChange()
                }
            },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        Column(
            modifier = Modifier
                .widthIn(max = ((LocalConfiguration.current.screenWidthDp / 1.55).dp))
                .align(Alignment.CenterVertically),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = sizeItem.variantOptionValueName,
                color = MenuThemeColors.primaryContentColor(theme),
                maxLines = 2,
                style = theme.typography.label.medium
            )
            // The calories line is left out only when the value is exactly 0.0.
            if (sizeItem.calories.value != 0.0) {
                Text(
                    text = stringResource(R.string.cals, sizeItem.calories.value),
                    modifier = Modifier.padding(end = 4.dp),
                    color = theme.colors.content.secondary.default,
                    style = theme.typography.paragraph.small.regular
                )
            }
        }
        // The weighted spacer takes all leftover width, which pushes the price and the radio
        // button to the row's end.
        Spacer(modifier = Modifier.weight(1f))

        // When discountPriceWithCurrency is empty, no price of any kind is drawn, even if
        // originalPriceWithCurrency is set.
        if (sizeItem.discountPriceWithCurrency != "") {
            // The struck-through original price stacked with the new price needs both a valid
            // discount on the option and a true LocalMenuItemTag from the composition; otherwise
            // only the discounted price string is shown.
            val shouldShowSlashPriceTooltip = sizeItem.isHaveValidDiscount &&
                    LocalMenuItemTag.current

            if (shouldShowSlashPriceTooltip) {
                SlashedPrice(
                    originalPrice = sizeItem.originalPriceWithCurrency,
                    newPrice = sizeItem.discountPriceWithCurrency,
                    originalPriceStyle = theme.typography.paragraph.xSmall.regular.copy(
                        color = theme.colors.content.tertiary.default
                    ),
                    newPriceStyle = theme.typography.paragraph.small.emphasized.copy(
                        color = theme.colors.content.accent.default
                    ),
                    orientation = Orientation.Vertical
                )
            } else {
                Text(
                    text = sizeItem.discountPriceWithCurrency,
                    color = MenuThemeColors.primaryContentColor(theme),
                    style = theme.typography.paragraph.small.emphasized
                )
            }
        }
        // The radio button applies the same not-selected guard as the row's click handler, so both
        // tap targets behave alike.
        RadioButton(
            selected = isSelected,
            onClick = {
                if (!isSelected) {
                    onSizeItemChange()
                }
            }
        )
    }
}
