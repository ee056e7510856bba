/*
 * Renders a list of variant types under a type heading, one row per entry. Each row has a label
 * and a radio button. VariantTypeSection marks the entry equal to selectedVariant as chosen and
 * turns a row tap into a MenuVariantTypeChanged event. MenuVariantItem reports a change only when
 * its row is not already selected, so tapping the current choice again sends nothing.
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

@Composable
internal fun VariantTypeSection(
    variantTypeListForUI: List<UIParentVariant>, selectedVariant: UIParentVariant?,
    onMenuItemDetailsEvents: (MenuItemEvent) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = EvolvTheme.spacing.cat)
    ) {
        SectionName(stringResource(R.string.type), true)
        // The key combines the option id with the position, which ties each row's composition
        // state to its entry.
        variantTypeListForUI.forEachIndexed { index, item ->
            key(item.variantOptionId + index) {
                // Selection is decided by equality with selectedVariant, so a null selection
                // leaves every row unselected. The callback ignores the value it is given and
                // sends the captured item instead.
                MenuVariantItem(
                    variantItem = item,
                    isSelected = selectedVariant == item,
                    onMenuItemVariantChange = {
                        onMenuItemDetailsEvents(MenuVariantTypeChanged(item))
                    },
                )
            }
        }
    }
}

@Composable
fun MenuVariantItem(
    variantItem: UIParentVariant,
    isSelected: Boolean,
    onMenuItemVariantChange: (UIParentVariant) -> Unit
) {
    Row(
        modifier = Modifier
            .background(color = EvolvTheme.colors.surface.primary.default)
            .padding(bottom = EvolvTheme.spacing.frog)
            .clickable(
                onClick = {
                    if (!isSelected) {
                        // Guarding on isSelected stops a tap on the already chosen row from
                        // emitting a redundant change.
                        onMenuItemVariantChange(variantItem)
                    }
                })
        ,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The label column is capped at the screen width in dp divided by 1.55. For example, a 360
        // dp screen gives about 232 dp, which leaves room for the radio button.
        Column(
            Modifier
                .widthIn(
                    max = (LocalConfiguration.current.screenWidthDp / 1.55).dp
                )
                .align(Alignment.CenterVertically)
        ) {
            Row(
                horizontalArrangement = Arrangement.SpaceAround,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = variantItem.variantOptionName,
                    maxLines = 2,
                    style = EvolvTheme.typography.label.medium,
                    color = EvolvTheme.primaryContentColor(),
                    modifier = Modifier.padding(end = EvolvTheme.spacing.bee)
                )
            }
        }
        // The weighted spacer takes the leftover width and pushes the radio button to the row's
        // end.
        Spacer(modifier = Modifier.weight(1f))
        RadioButton(
            selected = (isSelected),
            onClick = {
                if (isSelected.not()) {
                    // This uses the same guard as the row click, so tapping the button behaves
                    // like tapping the row.
                    onMenuItemVariantChange(variantItem)
                } },
        )
    }
}
